package com.lanmelor;

import android.app.Activity;

/**
 * A full-screen video of the hz ad layer: the platform's adapter (FullScreenAd on GroMore,
 * TopOnInterstitialAd on TopOn, by MediaAdManager.getPlatform(), as InterstitialAdWrapper chooses)
 * loads and shows it and reports to a FullVideoAdTracker (the full-video stats); its events reach
 * the AdListener3 under the names the loaders use: ready is onAdLoadDone/showAdWhenReady, the
 * show is onAdLoaded(info), the close onAdClosed/onAdShow(duration), a reward onAdReward(ed), a load
 * failure onAdError (which reaches onAdLoadFailed).
 */
public class FullVideoAd {
    public AdProvider2 delegate;
    public AdListener3 listener;

    public FullVideoAd(Activity activity, String placeId) {
        this(activity, placeId, "", 0);
    }

    public FullVideoAd(Activity activity, String placeId, String location, int orientation) {
        if (MediaAdManager.getPlatform().equals(MediaAdManager.GRO_MORE_PLATFORM)) {
            delegate = new FullScreenAd(activity, placeId, location, orientation);
        } else if (MediaAdManager.getPlatform().equals(MediaAdManager.TOP_ON_PLATFORM)) {
            delegate = new TopOnInterstitialAd(activity, placeId, location);
        }
    }

    public void setListener(AdListener3 listener) {
        this.listener = listener;
        if (delegate == null) {
            return;
        }
        delegate.setListener(new FullVideoAdTracker(new RewardVideoListener() {
            @Override
            public void onAdRequest() {
                listener.onAdRequest();
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoadDone();
                listener.showAdWhenReady();
            }

            @Override
            public void onAdError(AdErrorInfo error) {
                listener.onAdError(error);
            }

            @Override
            public void onAdShow(HzAdInfo adInfo) {
                listener.onAdLoaded(adInfo);
            }

            @Override
            public void onVideoStart() {
                listener.onAdPlayStart();
            }

            @Override
            public void onVideoError(AdErrorInfo error) {
                listener.onAdShowFailed(error);
            }

            @Override
            public void onPlayReward(long duration) {
                listener.onAdRewarded(duration);
                listener.onAdReward(duration);
            }

            @Override
            public void onPlayEnd() {
                listener.onAdCompleted();
            }

            @Override
            public void onAdClose(long duration) {
                listener.onAdClosed();
                listener.onAdClosed(duration);
                listener.onAdShow(duration);
            }
        }));
    }

    public void load() {
        if (delegate != null) {
            delegate.load();
        } else if (listener != null) {
            listener.onAdError(AdErrorInfo.AD_OBJECT_INVALID);
        }
    }

    public boolean isLoaded() {
        return delegate != null && delegate.isLoaded();
    }

    /** A loaded ad is valid while the platform still has a best bid to show. */
    public boolean isValid() {
        return delegate != null && delegate.getAdInfo() != null;
    }

    public HzAdInfo getAdInfo() {
        return delegate != null ? delegate.getAdInfo() : null;
    }

    public void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    public void show(Activity activity, String location) {
        if (delegate != null) {
            delegate.showWithActivity(activity, location);
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        delegate = null;
    }
}
