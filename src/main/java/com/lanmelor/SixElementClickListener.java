/*
 * Handles clicks on the three link spans of a splash ad: intro, permission and privacy. Each
 * handler casts the view to TextView and sets its highlight colour to 0, which is fully
 * transparent. It then opens the matching address from the ad's material as a landing page, logs
 * the click and marks the ad as having opened a web page.
 */
package com.lanmelor;

import android.view.View;
import android.widget.TextView;

public final class SixElementClickListener implements LinkSpanHelper.LinkClickListener {
    public final SplashAdImpl splashAd;

    public SixElementClickListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onIntroClick(View view) {
        ((TextView)view).setHighlightColor(0);
        SplashAdImpl ad = this.splashAd;
        // The app intro value taken from the ad's material is passed as the landing-page target.
        SplashAdImpl.openLandingPage(ad, SplashAdImpl.getMaterialRef(ad).getAppIntro());
        AdLog.logDebug("ADallianceLog", "NMSplashAdImpl: listener function of sixElement click");
        SplashAdImpl current = this.splashAd;
        // The ad is marked as having opened a web page only after the open call returns. An
        // exception thrown by that call skips the mark.
        SplashAdImpl.markWebOpened(current);
    }

    @Override
    public final void onPermissionClick(View view) {
        ((TextView)view).setHighlightColor(0);
        SplashAdImpl ad = this.splashAd;
        // Same sequence as the intro click, but using the permission URL.
        SplashAdImpl.openLandingPage(ad, SplashAdImpl.getMaterialRef(ad).getPermissionUrl());
        AdLog.logDebug("ADallianceLog", "NMSplashAdImpl: listener permission of sixElement click");
        SplashAdImpl current = this.splashAd;
        SplashAdImpl.markWebOpened(current);
    }

    @Override
    public final void onPrivacyClick(View view) {
        ((TextView)view).setHighlightColor(0);
        SplashAdImpl ad = this.splashAd;
        // Same sequence again, but using the privacy URL.
        SplashAdImpl.openLandingPage(ad, SplashAdImpl.getMaterialRef(ad).getPrivacyUrl());
        AdLog.logDebug("ADallianceLog", "NMSplashAdImpl: listener privacy of sixElement click");
        SplashAdImpl current = this.splashAd;
        SplashAdImpl.markWebOpened(current);
    }
}
