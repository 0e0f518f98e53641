package com.lanmelor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The hz ad SDK's settings after MediaAdManager.init: the app context and the mediation platform the
 * ads come from ("MEDIA_GRO_MORE" or "MEDIA_TOP_ON"; empty before init).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private Context context;
    private String mediaSource = "";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaSource) {
        this.context = context.getApplicationContext();
        this.mediaSource = mediaSource == null ? "" : mediaSource;
    }

    public Context getContext() {
        return context != null ? context : AppContext2.getContext();
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public boolean isAppDebuggable() {
        Context ctx = getContext();
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
