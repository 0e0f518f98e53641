package com.lanmelor;

import android.app.Activity;

/** TtsDialogHelper.runWithNetworkCheck with a network: the follow-up runs on the main thread (result true). */
public class NetworkCheckTask implements Runnable {
    public final Activity activity;
    public final ResultCallback<Object> callback;

    public NetworkCheckTask(Activity activity, ResultCallback<Object> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null && !activity.isFinishing()) {
            callback.onResult(Boolean.TRUE);
        }
    }
}
