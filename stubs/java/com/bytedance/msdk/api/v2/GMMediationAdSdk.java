// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Init: the config counts as loaded once initialize() ran with a local config; waiting callbacks are then told. */
public final class GMMediationAdSdk {
    private static GMAdConfig config;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        if (configLoadSuccess()) {
            List<GMSettingConfigCallback> told = new ArrayList<>(waiting);
            waiting.clear();
            for (GMSettingConfigCallback callback : told) {
                callback.configLoad();
            }
        }
    }

    public static boolean configLoadSuccess() {
        return config != null && config.localConfig != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        waiting.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }

    public static void initUnityForBanner(Activity activity) {
    }
}
