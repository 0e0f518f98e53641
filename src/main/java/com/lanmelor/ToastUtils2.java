package com.lanmelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts of the partner task SDK, shown on the main thread from any thread. */
public class ToastUtils2 {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    /** A longer toast for a download that has started. */
    public static void showProgressToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String message, int duration) {
        Context ctx = context != null ? context.getApplicationContext() : appContext;
        if (ctx == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, message, duration).show());
    }
}
