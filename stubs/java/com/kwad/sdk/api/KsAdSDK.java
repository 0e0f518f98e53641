// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; start and the loader of content pages.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);

    public static final class LoadManager {
        public KsContentPage loadContentPage(KsScene scene) {
            return new KsContentPage(scene);
        }
    }

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        sHasInit.set(true);
        if (config != null && config.initCallback != null) {
            config.initCallback.onSuccess();
        }
    }

    public static LoadManager getLoadManager() {
        return new LoadManager();
    }
}
