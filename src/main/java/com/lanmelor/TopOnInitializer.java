package com.lanmelor;

import android.app.Application;

import com.anythink.core.api.ATSDK;

/**
 * Starts TopOn (MediaAdManager's "MEDIA_TOP_ON" platform) with the app's TopOn app id and key, after
 * registering the custom network adapters that TopOn may load.
 */
public class TopOnInitializer implements ApplicationInitializer {
    @Override
    public void init(Application app, String appId, String appKey) {
        AdDataConverter.registerAdapterConfigs();
        ATSDK.init(app, appId, appKey);
    }
}
