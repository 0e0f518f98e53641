// Stand-in for the ByteDance AppLog SDK (datarangers applog): not served; only the members this app calls.
package com.bytedance.applog;

import android.content.Context;

/** The default reporter and new ones. AppLog is not in this build: a reporter only keeps the app id it was started with. */
public class AppLog {
    private static final IAppLogInstance DEFAULT = newInstance();

    public static IAppLogInstance getInstance() {
        return DEFAULT;
    }

    public static String getAppId() {
        return DEFAULT.getAppId();
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            private String appId = "";

            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public void init(Context context, InitConfig config) {
                appId = config.getAid();
            }
        };
    }
}
