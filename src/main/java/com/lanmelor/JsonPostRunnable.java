/*
 * Sends a JSON body to a URL with Content-Type and X-APIKEY headers, then posts the outcome to the
 * main looper as a runnable built around this instance.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;

public class JsonPostRunnable implements Runnable {
    /**
     * Shared by all instances, so the result runnables run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ResponseCallback3 callback;
    public Context context;
    public String json;
    public String apiKey;
    public String url;

    public JsonPostRunnable(String url, String apiKey, String json, ResponseCallback3 callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.json = json;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // If NetworkUtils' check on the context returns false, no request is sent and
            // ProgressRunnable with code 0 is posted, while code 1 below marks a thrown error.
            if (!NetworkUtils.DRC0CčDRC0Cݢč(context)) {
                mainHandler.post(new ProgressRunnable(this, 0));
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Content-Type", "application/json");
            hashMap.put("X-APIKEY", apiKey);
            // The response is not read, and reaching the next line counts as success.
            AppLog.getNetClient().sVtPXoāsVtPXo௩ā(url, json.getBytes(), hashMap);
            mainHandler.post(new RequestSucceededRunnable(this));
        } catch (Throwable th) {
            th.printStackTrace();
            mainHandler.post(new ProgressRunnable(this, 1));
        }
    }
}
