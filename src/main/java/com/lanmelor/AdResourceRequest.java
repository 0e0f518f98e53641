package com.lanmelor;

import com.hz.sdk.core.json.JSet;

import org.json.JSONArray;

/** Uploads the creatives of shown ads (AdEventRecord rows) to the ad stat API. */
public class AdResourceRequest extends AdStatsRequest {

    public AdResourceRequest(JSet<AdEventRecord> resources) {
        super(resources);
    }

    @Override
    public String getPath() {
        return "/ad/api/stat/resource";
    }

    @Override
    public JSONArray buildStats(JSet<AdEventRecord> resources) {
        return JsonParser2.toJson(resources, AdEventRecord.class);
    }
}
