/*
 * Click handler for the three link spans of an ad's six-element text. Each handler clears the
 * TextView's tap highlight, opens a landing page with a URL read from the impl's material, and
 * then logs.
 */
package com.lanmelor;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * 六要素点击监听器。
 * <p>处理六要素中的应用介绍、隐私政策、权限说明点击，直接打开对应落地页。</p>
 */
public final class InterstitialAdImpl$SixElementClickListener implements LinkSpanHelper.LinkClickListener {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$SixElementClickListener(InterstitialAdImpl impl) {
        this.impl = impl;
    }

    /**
     * v must be a TextView or the cast throws; the highlight is cleared before the app-intro page
     * opens, so the tapped span shows no highlight colour.
     */
    @Override
    public final void onIntroClick(View v) {
        ((TextView) v).setHighlightColor(Color.TRANSPARENT);
        InterstitialAdImpl.openLandingPage(impl, InterstitialAdImpl.getMaterial(impl).getAppIntro());
        AdLog.d("ADallianceLog", "NMInterstitialAdImpl: click function of sixElement");
    }

    /**
     * Same steps as the intro handler, with the privacy URL.
     */
    @Override
    public final void onPrivacyClick(View v) {
        ((TextView) v).setHighlightColor(Color.TRANSPARENT);
        InterstitialAdImpl.openLandingPage(impl, InterstitialAdImpl.getMaterial(impl).getPrivacyUrl());
        AdLog.d("ADallianceLog", "NMInterstitialAdImpl: click privacy of sixElement");
    }

    /**
     * Same steps as the intro handler, with the permission URL.
     */
    @Override
    public final void onPermissionClick(View v) {
        ((TextView) v).setHighlightColor(Color.TRANSPARENT);
        InterstitialAdImpl.openLandingPage(impl, InterstitialAdImpl.getMaterial(impl).getPermissionUrl());
        AdLog.d("ADallianceLog", "NMInterstitialAdImpl: click permission of sixElement");
    }
}
