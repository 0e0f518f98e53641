// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main;

import android.content.Context;

public class LanmeLorInit {
    private static final LanmeLorInit INSTANCE = new LanmeLorInit();
    private String appId;

    public static LanmeLorInit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
    }

    public String getSDKVersion() {
        return "0";
    }
}
