/*
 * Banner ad loader that passes the activity, slot, SDK tag, params, listener and config to
 * BaseAdLoader together with the fixed values "4" and "0". It also keeps the view group the banner
 * is meant for.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;

import java.lang.ref.WeakReference;

/**
 * 横幅广告加载器
 */
public class BannerAdRequest extends BaseAdLoader<SABannerAdLoadListener> {

    public ViewGroup container;
    public int sourceType;

    public BannerAdRequest(WeakReference<Activity> activityRef, String slotId, String sdkTag,
                           ViewGroup viewGroup, SAAllianceAdParams adParams,
                           SABannerAdLoadListener listener, AdConfig3 config) {
        super(activityRef, slotId, sdkTag, adParams, listener, config, "4", "0");
        this.container = viewGroup;
        // sourceType is fixed at 4, the same value as the first fixed string given to the base
        // constructor.
        this.sourceType = 4;
    }

    public void attachContainer(ViewGroup viewGroup) {
    }

}
