package com.lanmelor;

import android.app.Activity;

import com.alliance.ssp.ad.api.SAAllianceAdParams;

import java.lang.ref.WeakReference;

/**
 * Base of the SAAlliance ad loaders: keeps what one ad request is made of.
 *
 * @param <L> the load listener of the ad type
 */
public class BaseAdLoader<L> {
    public final WeakReference<Activity> activityRef;
    public final String slotId;
    public final String sdkTag;
    public final SAAllianceAdParams adParams;
    public final L listener;
    public final AdConfig3 config;
    /** Ad type code of the request: "1" splash, "4" banner, "6" reward video. */
    public final String adType;
    public final String subType;

    public BaseAdLoader(WeakReference<Activity> activityRef, String slotId, String sdkTag, SAAllianceAdParams adParams,
                        L listener, AdConfig3 config, String adType, String subType) {
        this.activityRef = activityRef;
        this.slotId = slotId;
        this.sdkTag = sdkTag;
        this.adParams = adParams;
        this.listener = listener;
        this.config = config;
        this.adType = adType;
        this.subType = subType;
    }
}
