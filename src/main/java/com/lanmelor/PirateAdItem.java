package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ad position of a transcoded book: the ad replies that can fill it.
 */
public class PirateAdItem {
    @SerializedName("responses")
    public List<AdResponse> responses;
}
