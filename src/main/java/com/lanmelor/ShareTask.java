package com.lanmelor;

import android.app.Activity;
import android.content.Intent;

/** Opens the system share sheet for a ShareData link over the given activity (main thread). */
public class ShareTask implements Runnable {
    public final Activity activity;
    public final ShareData data;
    public final ActivityAdBinder adBinder;

    public ShareTask(Activity activity, ShareData data, ActivityAdBinder adBinder) {
        this.activity = activity;
        this.data = data;
        this.adBinder = adBinder;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, data.shareUrl);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
