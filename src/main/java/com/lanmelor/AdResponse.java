package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One novel ad reply: its version and its slots (AdItemGroup.fromModel turns it into ad items). */
public class AdResponse {
    @SerializedName("version")
    public String version;
    @SerializedName("slots")
    public List<AdSlot2> slots;

    public String getVersion() {
        return version;
    }
}
