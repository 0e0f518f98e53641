package com.lanmelor;

import android.content.Context;

/**
 * Runtime of the novel pages: the application context they use, set by init.
 */
public class NovelRuntime {
    public static final boolean DEBUG = AppContext.DEBUG;
    public static boolean debugEnabled = DEBUG;
    /**
     * When true the novel API and front-end hosts are reached over https.
     */
    public static boolean httpsEnabled = false;
    public static volatile NovelRuntime instance;
    public static volatile Context appContext;

    public UrlHandler urlHandler;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static NovelRuntime getInstance() {
        if (instance == null) {
            synchronized (NovelRuntime.class) {
                if (instance == null) {
                    instance = new NovelRuntime();
                }
            }
        }
        return instance;
    }

    public static AccountHelper getAccountManager() {
        return AccountHelper.getInstance();
    }

    public static boolean isHttpsEnabled() {
        return httpsEnabled;
    }
}
