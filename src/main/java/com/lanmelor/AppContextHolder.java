/*
 * Hands out one lazily created holder whose Context is fetched from AppContextHolder3 on first
 * request and then cached, plus static helpers for private SharedPreferences and string lookups.
 * getStringResource resolves through that holder, so it needs a context to be available.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.HashMap;

@LintSuppression("NewApi")
public final class AppContextHolder {
    public static AppContextHolder instance;
    public Context context;

    static {
        new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls do not each build a holder.
     */
    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public AppContextHolder() {
        new LongSparseArray<>();
    }

    public final Context getContext() {
        Context ctx;
        // Caches the application context (AppContextHolder3) on first use and throws rather than returning
        // null when neither has one.
        if (this.context == null) {
            ctx = AppContextHolder3.getContext();
            if (ctx == null) {
                throw new RuntimeException("context is null");
            }
            this.context = ctx;
        }
        ctx = this.context;
        if (ctx != null) {
            return ctx;
        }
        throw new RuntimeException("context is null!");
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the preferences file private to the calling app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getStringResource(int resId) {
        try {
            return getInstance().getContext().getResources().getString(resId);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }
}
