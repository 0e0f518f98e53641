package com.lanmelor;

import com.hz.sdk.core.json.JSet;

import org.json.JSONArray;

/** Uploads ad business stats (AdReport rows) to the ad stat API. */
public class AdStatUploader extends StatsRequest {

    public AdStatUploader(JSet<AdReport> adBizInfoSet) {
        super(adBizInfoSet);
    }

    @Override
    public String getPath() {
        return "/ad/api/stat/biz";
    }

    @Override
    public JSONArray buildBizInfo(JSet<AdReport> adBizInfoSet) {
        return JsonParser2.toJson(adBizInfoSet, AdReport.class);
    }

    public void upload(String appKey, ResponseCallback3 callback) throws Throwable {
        request(appKey, callback);
    }
}
