package com.lanmelor;

import android.content.Context;

/**
 * The application context for code that cannot reach XUtil; XUtil.init sets it.
 */
public class AppContextHolder3 {
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }
}
