// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;

public class SAAllianceAdSdk {
    private static final Manager MANAGER = new Manager();
    private static String appId;

    public static void init(String appId, Context context, SAAllianceAdInitParams params) {
        SAAllianceAdSdk.appId = appId;
    }

    public static String getYouTuiADNSDKVersion() {
        return "0";
    }

    public static Manager getSAAllianceAdManager() {
        return MANAGER;
    }

    public static class Manager {
        public SAAllianceAd createSAAllianceAd(Activity activity) {
            if (activity == null) {
                throw new IllegalArgumentException("activity is null");
            }
            return new SAAllianceAd(activity);
        }
    }
}
