package com.lanmelor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hz.ad.sdk.type.HZAdType;

/**
 * One voice red-packet ad request of VoiceRewardAd (the voice SDK's ad, app id and resource id),
 * its events passed through an AdRequestTracker. The voice ad service is not part of this build
 * (ad services are not rebuilt): a load answers "no ad" on the main looper, as the other network
 * stand-ins do, and show has nothing to show.
 */
public class VoiceAdLoader {
    public static final AdErrorInfo NO_FILL = new AdErrorInfo("20005", "no voice ad");

    public final Activity activity;
    public final String extra;
    public final HzAdInfo adInfo;
    public final String voiceAppId;
    public AdRequestTracker tracker;
    public boolean destroyed;

    public VoiceAdLoader(Activity activity, String extra, String rewardId, String voiceAppId) {
        this.activity = activity;
        this.extra = extra;
        this.voiceAppId = voiceAppId;
        this.adInfo = new HzAdInfo(rewardId, HZAdType.REWARD_VIDEO.indexOf());
    }

    public void setListener(AdListener7 listener) {
        tracker = new AdRequestTracker(listener);
        tracker.setAdInfo(adInfo);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && tracker != null) {
                tracker.onLoadError(NO_FILL);
            }
        });
    }

    public void show() {
        if (tracker != null) {
            tracker.onShowError(AdErrorInfo.AD_OBJECT_INVALID);
        }
    }

    public void destroy() {
        destroyed = true;
        tracker = null;
    }
}
