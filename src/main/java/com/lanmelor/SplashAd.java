package com.lanmelor;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One splash request of the ad processor: the network's splash adapter picked by
 * MediaAdManager.getPlatform() (SplashAdAdapter for GroMore, SplashAdAdapter2 for TopOn, as
 * InterstitialAdWrapper picks its delegate) behind a SplashAdTracker, whose events reach the
 * listener under the names the processor overrides. With any other platform nothing loads.
 */
public class SplashAd implements SplashAdListener {
    public final Activity activity;
    public final String hzAdLocation;
    public FeedAdLoader delegate;
    public SplashAdListener listener;
    /** Set by HzAdApi.showSplash: the loaded splash is shown here at once. */
    public ViewGroup showContainer;

    /** The adapters take no default config: TopOn's splash config comes from its own backend. */
    public SplashAd(Activity activity, String splashId, String hzAdLocation, String defaultConfig) {
        this.activity = activity;
        this.hzAdLocation = hzAdLocation;
        if (MediaAdManager.getPlatform().equals("MEDIA_GRO_MORE")) {
            delegate = new SplashAdAdapter(activity, splashId, hzAdLocation);
        } else if (MediaAdManager.getPlatform().equals("MEDIA_TOP_ON")) {
            delegate = new SplashAdAdapter2(activity, splashId, hzAdLocation);
        }
        if (delegate != null) {
            delegate.setListener(new SplashAdTracker(this));
        }
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (delegate != null) {
            delegate.load(activity, showContainer, hzAdLocation);
        }
    }

    public boolean isLoaded() {
        return delegate != null && delegate.isLoaded();
    }

    public void show(ViewGroup container) {
        if (delegate != null) {
            delegate.show(container);
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
    }

    // The tracker's events under the processor's names (the two splash slots override one name each).

    @Override
    public void onTimeout(boolean isTimeout) {
        if (listener != null) listener.onAdLoaded(isTimeout);
        if (showContainer != null) show(showContainer);
    }

    @Override
    public void onLoadError(AdErrorInfo error) {
        if (listener != null) listener.onAdLoadFailed(error);
    }

    @Override
    public void onShow(HzAdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow(adInfo);
            listener.onAdShown(adInfo);
        }
    }

    @Override
    public void onShowError(AdErrorInfo error) {
        if (listener != null) listener.onAdShowFailed(error);
    }

    @Override
    public void onClick(boolean repeated) {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onSkip() {
        if (listener != null) listener.onAdSkipped();
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onAdClose();
            listener.onAdClosed();
            listener.onAdDismissed();
        }
    }
}
