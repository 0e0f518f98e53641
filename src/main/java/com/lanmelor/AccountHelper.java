package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import novel.sdk.core.config.ConfigReader;

/**
 * The novel account as the reader manager stores it. A user who is not logged in has uid "0".
 */
public class AccountHelper {
    public static volatile AccountHelper instance;

    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    public static String getUid() {
        Context context = NovelRuntime.getAppContext();
        String uid = context == null ? null : ConfigReader.getInstance(context).getString("uid");
        return TextUtils.isEmpty(uid) ? "0" : uid;
    }
}
