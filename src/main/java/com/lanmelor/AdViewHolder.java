package com.lanmelor;

import android.app.Activity;
import android.view.View;

/**
 * The banner of one BannerAdController request: the network's banner adapter picked by
 * MediaAdManager.getPlatform() (as InterstitialAdWrapper picks its delegate), its events passed on
 * under BannerAdListener's names. With any other platform there is no adapter: nothing loads.
 */
public class AdViewHolder implements BannerListener {
    public BannerAd delegate;
    public BannerAdListener listener;

    public AdViewHolder(Activity activity, String bannerId, String scene) {
        if (MediaAdManager.getPlatform().equals("MEDIA_GRO_MORE")) {
            delegate = new GromoreBannerAd(activity, bannerId, scene);
        } else if (MediaAdManager.getPlatform().equals("MEDIA_TOP_ON")) {
            delegate = new TopOnBannerAdapter(activity, bannerId, scene);
        }
        if (delegate != null) {
            delegate.setListener(this);
        }
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        if (delegate != null) {
            delegate.updateBannerSize(width, height);
        }
    }

    public void load() {
        if (delegate != null) {
            delegate.load();
        }
    }

    public View getBannerView() {
        return delegate != null ? delegate.getBannerView() : null;
    }

    public HzAdInfo getCacheTopAdInfo() {
        return delegate != null ? delegate.getReadyAdReport() : null;
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        listener = null;
    }

    @Override
    public void onBannerLoaded() {
        if (listener != null) listener.onBannerLoaded();
    }

    @Override
    public void onShow(HzAdInfo adInfo) {
        if (listener != null) listener.onBannerShown(adInfo);
    }

    @Override
    public void onError(AdErrorInfo error) {
        if (listener != null) listener.onBannerLoadFailed(error);
    }

    /** A repeated click on the same banner is not passed on again. */
    @Override
    public void onClicked(boolean repeated) {
        if (listener != null && !repeated) listener.onBannerClicked();
    }

    @Override
    public void onClosed() {
        if (listener != null) listener.onBannerClosed();
    }
}
