package com.hz.wzsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.wzsdk.core.ad.AdConfig;
import com.lanmelor.SplashAd;
import com.lanmelor.SplashAdListener;

/**
 * The hz ad SDK's entry for a splash that is shown as soon as it has loaded (AdManager2.showSplashAd):
 * a SplashAd on the configured splash id, shown in the given container.
 */
public class HzAdApi {
    private static final HzAdApi INSTANCE = new HzAdApi();
    /** The running splash, kept until the next one replaces it. */
    private SplashAd splashAd;

    public static HzAdApi getInstance() {
        return INSTANCE;
    }

    public void showSplash(Activity activity, String hzAdLocation, ViewGroup container, SplashAdListener listener) {
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new SplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), hzAdLocation, AdConfig.mAdConfigBean.getDefaultSplashConfig());
        splashAd.setListener(listener);
        splashAd.showContainer = container;
        splashAd.load();
    }
}
