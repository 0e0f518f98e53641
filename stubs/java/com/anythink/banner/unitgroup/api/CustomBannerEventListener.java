// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
