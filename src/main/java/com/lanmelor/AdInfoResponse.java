package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/** One entry of a reply's "ad_info" (read with Gson): its kind and the ad reply itself. */
public class AdInfoResponse {
    @SerializedName("ad_type")
    public String adType;

    @SerializedName("ad_model")
    public AdResponse adModel;

    public boolean isVideoType() {
        return "video".equals(adType);
    }
}
