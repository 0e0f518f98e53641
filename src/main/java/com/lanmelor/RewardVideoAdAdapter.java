/*
 * Passes the reward-video callbacks of a content ad SDK on to the app's RewardVideoListener. It
 * records timestamps at load, play start and show, and copies the shown ad's price and task id
 * into the HzAdInfo it was given. Events are reported through AdEventReporter2. Listener calls are
 * posted to the main thread through TaskRunner.executeMain, except onRewardVideoClosed, while
 * timestamps, adInfo updates and reports run on the calling thread. Reward and close durations are
 * measured from showTime, so they depend on onAdShow having run first.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public class RewardVideoAdAdapter implements RewardVideoAdListener {
    public RewardVideoListener rewardListener;
    public HzAdInfo adInfo;
    /**
     * Epoch milliseconds from System.currentTimeMillis; each field stays 0 until its callback sets
     * it.
     */
    public long loadTime;
    public long playStartTime;
    public long showTime;

    public RewardVideoAdAdapter(HzAdInfo adInfo, RewardVideoListener listener) {
        this.adInfo = adInfo;
        this.rewardListener = listener;
    }

    @Override
    public void onAdLoaded(ContentAdData adData) {

        // Recorded before the post, so loadTime is set even if the main-thread callback runs
        // later.
        loadTime = System.currentTimeMillis();
        TaskRunner.getInstance().executeMain(new Runnable() {

            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.onRewardVideoLoaded();
                }
            }

        });
    }

    @Override
    public void onAdPlayStart() {
        playStartTime = System.currentTimeMillis();
    }

    @Override
    public void onAdRewarded(ContentAdData adData) {
        long currentTime = System.currentTimeMillis();
        // Milliseconds since onAdShow; shown at 1000 and rewarded at 31000 gives 30000, which is
        // passed to onReward and to the report.
        long reward = (currentTime - showTime);
        TaskRunner.getInstance().executeMain(new Runnable() {
            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.onReward(reward);
                }
            }
        });
        // When the placement id still equals "000000", the ad's price and task id are copied in
        // first, so the report below carries them.
        if ("000000".equals(adInfo.getNetworkPlacementId())) {
            adInfo.setEcpm(adData.getPrice());
            adInfo.setNetworkPlacementId(adData.getTaskId());
            adInfo.setShowId(adData.getTaskId());
            adInfo.setTaskId(adData.getTaskId());
            adInfo.setRequestId(adData.getTaskId());

        }

        AdEventReporter2.reportAdSpaceResult("rewardedVideo", adInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", reward, showTime, currentTime);
    }

    @Override
    public void onAdClose() {

        if (rewardListener != null) {
            // Unlike the other callbacks, this one is invoked directly on the calling thread, with
            // the time since show computed here.
            rewardListener.onRewardVideoClosed(System.currentTimeMillis() - showTime);
        }
    }

    @Override
    public void onAdShow(ContentAdData adData) {
        showTime = System.currentTimeMillis();
        // Replaces adInfo's fields with the shown ad's data: every id field gets the task id, and
        // the remaining attributes are reset to empty or zero.
        adInfo.setEcpm(adData.getPrice());
        adInfo.setEncEcpmInfo("");
        adInfo.setSecretId(0);
        adInfo.setNetworkPlacementId(adData.getTaskId());
        adInfo.setShowId(adData.getTaskId());
        adInfo.setTaskId(adData.getTaskId());
        adInfo.setRequestId(adData.getTaskId());
        adInfo.setNetworkTypeName(adData.getNetworkName());
        // Integer.parseInt throws NumberFormatException if the network id is not a decimal
        // integer, which stops this method before the listener post and the report.
        adInfo.setNetworkFirmId(Integer.parseInt(adData.getNetworkId()));
        adInfo.setAdSourceType(0);
        adInfo.setAdSourceName("");
        adInfo.setExpireTimestamp(0L);
        adInfo.setSegmentId(0);
        adInfo.setSegmentType(0);
        TaskRunner.getInstance().executeMain(new Runnable() {

            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.onRewardVideoShown(adInfo);
                }
            }

        });
        // Reports loadTime minus playStartTime as the value, with playStartTime as the start and
        // loadTime as the end.
        AdEventReporter2.reportAdSpaceResult("rewardedVideo", adInfo, "HZ_AD_STAT_NODE_SHOW", loadTime - playStartTime,
                playStartTime, loadTime);
    }

    @Override
    public void onAdLoadFail(String errorCode, String errorMessage) {
        HzLogger.logDebug("ContentAd", "onAdLoadFail---code: " + errorCode + ", msg: " + errorMessage);
        loadTime = System.currentTimeMillis();
        // Declared final so the anonymous Runnable can capture it; the same object goes to the
        // listener and to the report.
        final AdErrorInfo adErrorInfo = new AdErrorInfo(errorCode, errorMessage);
        TaskRunner.getInstance().executeMain(new Runnable() {

            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.onRewardVideoLoadFailed(adErrorInfo);
                }
            }
        });

        // Each report field falls back to an empty string when adInfo, or its network type, is
        // null.
        String placementId = "";
        if (adInfo != null) {
            placementId = adInfo.getNetworkPlacementId();
        }

        String sourceName = "";
        if (adInfo != null && adInfo.getNetworkType() != null) {
            sourceName = adInfo.getNetworkType().getName();
        }
        String waterFall = "";
        if (adInfo != null) {
            waterFall = adInfo.getHzPlaceId();
        }
        AdEventReporter2.reportAdLoadFailed("rewardedVideo", placementId, sourceName, waterFall, adErrorInfo);
    }

    @Override
    public void onAdShowFail(String errorCode, String errorMessage) {
        TaskRunner.getInstance().executeMain(new Runnable() {

            @Override
            public void run() {
                if (rewardListener != null) {
                    // The parameters are effectively final, so the Runnable can capture them; a
                    // separate AdErrorInfo is built for the report below.
                    rewardListener.onRewardVideoShowFailed(new AdErrorInfo(errorCode, errorMessage));
                }
            }
        });

        String placementId = "";
        if (adInfo != null) {
            placementId = adInfo.getNetworkPlacementId();
        }

        String sourceName = "";
        if (adInfo != null && adInfo.getNetworkType() != null) {
            sourceName = adInfo.getNetworkType().getName();
        }
        String waterFall ="";
        if(adInfo != null) {
            waterFall = adInfo.getHzPlaceId();
        }
        // Show failures go through the same load-failure report as onAdLoadFail, using the same
        // fallback fields.
        AdEventReporter2.reportAdLoadFailed("rewardedVideo", placementId, sourceName, waterFall, new AdErrorInfo(errorCode, errorMessage));

    }
}
