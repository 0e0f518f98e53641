/*
 * Ad loader for reward video ads. It passes its arguments to BaseAdLoader together with two fixed
 * string codes, "6" and "0", and adds a retry counter that starts at 6 and an activity hook that
 * does nothing.
 */
package com.lanmelor;

import android.app.Activity;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;

import java.lang.ref.WeakReference;

public class RewardVideoAdLoader extends BaseAdLoader<SARewardVideoAdLoadListener> {
    public int retryCount = 6;

    public RewardVideoAdLoader(WeakReference<Activity> activityRef, String placementId, String requestTag, SAAllianceAdParams adParams, SARewardVideoAdLoadListener loadListener, AdConfig3 config) {
        super(activityRef, placementId, requestTag, adParams, loadListener, config, "6", "0");
    }

    public void onActivityReady(Activity activity) {
    }
}
