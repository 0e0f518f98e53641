package com.lanmelor;

import android.os.Build;

/** Device and app facts the HZ SDK reports: network type code, model and the app's version name. */
public class HzConfigManager {

    private static final HzConfigManager INSTANCE = new HzConfigManager();

    public static HzConfigManager getInstance() {
        return INSTANCE;
    }

    /** The network code of AdUserConfig.getNetworkType (1 2G .. 5 wifi, 6 ethernet, 7 other, 8 none). */
    public int getNetworkStatus() {
        return AdUserConfig.getNetworkType(AppContext2.getContext());
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getVersionName() {
        try {
            return AppContext2.getContext().getPackageManager()
                    .getPackageInfo(AppContext2.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
