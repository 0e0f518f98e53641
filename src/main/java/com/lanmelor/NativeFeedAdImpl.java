/*
 * Native feed ad object that only records state for other code to read through its public fields.
 * registerView keeps the data, container and click views, and the two listener setters keep their
 * listeners. The getters report the stored mode and interaction type, which start at -1 until
 * assigned, and no logo URL.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAd;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdInteractionListener;

import java.util.List;

public class NativeFeedAdImpl extends BaseBannerAd implements SANativeFeedAd {
    public ViewGroup container;
    public NativeAdData adData;
    public List<View> clickViews;
    public SANativeFeedAdInteractionListener interactionListener = null;
    public SAExpressFeedAdVideoListener videoListener = null;
    public int adMode = -1;
    public int interactionType = -1;

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public int getAdInteractionType() {
        return interactionType;
    }

    @Override
    public int getAdMode() {
        return adMode;
    }

    /**
     * The activity argument is not kept, and each call overwrites the previously stored data,
     * container and click views.
     */
    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, NativeAdData data) {
        this.adData = data;
        this.container = container;
        this.clickViews = clickViews;
    }

    @Override
    public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * Only the listener is stored; the close view argument is not kept.
     */
    @Override
    public void setNativeFeedInteractionListener(View closeView, SANativeFeedAdInteractionListener listener) {
        this.interactionListener = listener;
    }

}
