package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.stream.SAStreamAdLoadListener;
import com.alliance.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.alliance.ssp.ad.bean.Material;
import com.alliance.ssp.ad.bean.SAAllianceAdData;

import java.lang.ref.WeakReference;

/**
 * Base of the SAAlliance feed and stream ad loaders: hands the loaded ad or the error to the load
 * listener and logs the ad's events.
 */
public class BaseAdLoader2<L> extends BaseAdLoader<L> {

    public BaseAdLoader2(WeakReference<Activity> activityRef, String slotId, String sdkTag, SAAllianceAdParams adParams,
                         L listener, AdConfig3 config) {
        super(activityRef, slotId, sdkTag, adParams, listener, config, null, null);
    }

    public void reportError(int code, String reasonCode, String message) {
        AdLog.e("ADallianceLog", this + ": error " + code + "/" + reasonCode + ": " + message);
        if (listener instanceof SAUnifiedFeedAdLoadListener) {
            ((SAUnifiedFeedAdLoadListener) listener).onError(code, message);
        } else if (listener instanceof SAStreamAdLoadListener) {
            ((SAStreamAdLoadListener) listener).onError(code, message);
        }
    }

    public void showAd(FeedAdInfo ad) {
        if (listener instanceof SAUnifiedFeedAdLoadListener) {
            ((SAUnifiedFeedAdLoadListener) listener).onResponse(ad);
        }
    }

    public void bindStreamAdState(StreamAdState ad) {
        if (listener instanceof SAStreamAdLoadListener) {
            ((SAStreamAdLoadListener) listener).onResponse(ad);
        }
    }

    /** A click counts when it is on an ad with a creative. */
    public boolean checkClickable(Material material, SAAllianceAdData data, boolean userClick) {
        reportEvent("click", userClick ? "user" : "auto", data);
        return material != null && data != null;
    }

    /** The ad's view was attached: its show is logged. */
    public void refreshAd() {
        reportEvent("show", "", null);
    }

    public void reportEvent(String type, String mime, SAAllianceAdData data) {
        AdLog.log(this, "ad event " + (TextUtils.isEmpty(type) ? "expose" : type) + " " + mime + " slot " + slotId);
    }
}
