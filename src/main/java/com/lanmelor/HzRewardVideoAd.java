package com.lanmelor;

import android.app.Activity;
import android.os.SystemClock;

/**
 * A reward video of the hz ad layer: the platform's adapter (RewardVideoAdAdapter2 on GroMore,
 * TopOnRewardVideo on TopOn, by MediaAdManager.getPlatform(), as InterstitialAdWrapper chooses)
 * loads and shows it, and its events reach a RewardVideoListener. With another platform there is
 * no adapter: a load fails at once and the ad is never loaded.
 */
public class HzRewardVideoAd {
    public RewardAdInterface delegate;
    public RewardVideoListener listener;
    public HzAdInfo adInfo;
    /** When the ad last showed: the reward and the close tell the time watched since (TopOn tells none). */
    public long showTime;

    public HzRewardVideoAd(Activity activity, String placeId) {
        this(activity, placeId, "", 0);
    }

    public HzRewardVideoAd(Activity activity, String placeId, String location, int flow) {
        if (MediaAdManager.getPlatform().equals(MediaAdManager.GRO_MORE_PLATFORM)) {
            delegate = new RewardVideoAdAdapter2(activity, placeId, location, flow);
        } else if (MediaAdManager.getPlatform().equals(MediaAdManager.TOP_ON_PLATFORM)) {
            delegate = new TopOnRewardVideo(activity, placeId, location, flow);
        }
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
        if (delegate == null) {
            return;
        }
        delegate.setListener(new RewardAdCallback() {
            @Override
            public void onAdInfoSet(HzAdInfo info) {
            }

            @Override
            public void onAdLoaded() {
                listener.onRewardVideoLoaded();
            }

            @Override
            public void onAdLoadFail(AdErrorInfo error) {
                listener.onRewardVideoLoadFailed(error);
            }

            @Override
            public void onAdShowFail(AdErrorInfo error) {
                listener.onRewardVideoShowFailed(error);
            }

            @Override
            public void postSelection(HzAdInfo info) {
                adInfo = info;
                showTime = SystemClock.elapsedRealtime();
                listener.onRewardVideoShown(info);
            }

            @Override
            public void onPlayClickResult(boolean repeated) {
                listener.onRewardVideoClicked();
            }

            @Override
            public void onPlayEnd() {
                listener.onRewardVideoPlayComplete();
            }

            @Override
            public void onPlayFail() {
                listener.onRewardVideoPlayError();
            }

            @Override
            public void onReward(long rewardTime) {
                listener.onReward(SystemClock.elapsedRealtime() - showTime);
            }

            @Override
            public void onClose(long closeTime) {
                listener.onRewardVideoClosed(SystemClock.elapsedRealtime() - showTime);
            }
        });
    }

    public void load() {
        if (delegate != null) {
            delegate.load();
        } else if (listener != null) {
            listener.onRewardVideoLoadFailed(AdErrorInfo.AD_OBJECT_INVALID);
        }
    }

    public boolean isLoaded() {
        return delegate != null && delegate.isLoaded();
    }

    /** A loaded ad is valid while the platform still has a ready ad to show. */
    public boolean isValid() {
        return delegate != null && delegate.getReadyAdInfo() != null;
    }

    /** The ready ad's info (its eCPM), else the info of the ad last shown, else null. */
    public HzAdInfo getAdInfo() {
        HzAdInfo ready = delegate != null ? delegate.getReadyAdInfo() : null;
        return ready != null ? ready : adInfo;
    }

    public void show(Activity activity, String location) {
        if (delegate != null) {
            delegate.show(activity, location);
        }
    }
}
