package com.lanmelor;

import android.os.Message;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

/**
 * Answer of the offline size request: the size record goes to the page's handler as message 4;
 * a request that ends without one closes the page with a network error (message 2).
 */
public class OfflineSizeCallback implements ResultCallback {
    public final PayDownloadCoreStoryActivity activity;
    public volatile boolean answered;

    public OfflineSizeCallback(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof TimedBuffer) {
            answered = true;
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = result;
            activity.mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onFinished() {
        if (!answered) {
            activity.mHandler.sendEmptyMessage(2);
        }
    }
}
