package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/** One creative of an ad slot: its id, its template type ("ad_big_image", "banner", ...) and its material. */
public class AdCreative {
    @SerializedName("creative_id")
    public String creativeId;
    @SerializedName("type")
    public String type;
    @SerializedName("material")
    public AdResponseBean bean;
}
