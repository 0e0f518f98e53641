package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * The ad and app an ad click reports.
 */
public class BaseAppInfo {
    public String adId;
    public String logId;
    public String tagId;
    public String packageName;

    public static BaseAppInfo createFromAdvertDetails(AdvertDistributeDetails details) {
        BaseAppInfo info = new BaseAppInfo();
        if (details != null) {
            info.adId = details.getAdId();
            info.logId = details.getLogId();
            info.tagId = details.getTagId();
            info.packageName = details.getPackageName();
        }
        return info;
    }
}
