// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open;

import android.content.Context;

public class UBiXInitManger {
    private static UBiXInitManger instance;
    private String appId;

    public static synchronized UBiXInitManger getInstance(Context context) {
        if (instance == null) {
            instance = new UBiXInitManger();
        }
        return instance;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public String getSdkVersion() {
        return "0";
    }
}
