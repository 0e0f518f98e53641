package com.lanmelor;

import android.content.Context;

import novel.sdk.core.config.ConfigReader;

/**
 * After a bean recharge page closes, the reader asks again whether the chapter is bought.
 */
public class RechargeManager {
    public static final RechargeManager INSTANCE = new RechargeManager();

    public static RechargeManager getInstance() {
        return INSTANCE;
    }

    public void onRechargeClosed(Context context) {
        if (context != null) {
            ConfigReader.getInstance(context).setPurchaseState(1, -1);
        }
    }
}
