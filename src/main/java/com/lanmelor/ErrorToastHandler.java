/*
 * Shows a toast for each message posted to this handler, using the owning NovelDirectoryTask's
 * context. The task is held through a weak reference, so the handler does not keep it alive, and
 * once it has been collected, incoming messages are ignored.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class ErrorToastHandler extends Handler {
    public WeakReference<NovelDirectoryTask> ownerRef;

    public ErrorToastHandler(NovelDirectoryTask owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ownerRef != null) {
            NovelDirectoryTask task = ownerRef.get();
            if (task != null) {
                String errorMsg = null;
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }
                // A non-String or empty obj falls back to the novel_net_error string resource, so
                // a message without text still produces a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    novel.reader.sdk.ui.widget.toast.ToastHelper.makeText(NovelDirectoryTask.getContext(task), errorMsg)
                            .show(false);
                } else {
                    novel.reader.sdk.ui.widget.toast.ToastHelper.makeText(
                            NovelDirectoryTask.getContext(task), NovelDirectoryTask.getContext(task).getString(com.example.novelaarmerge.R.string.novel_net_error))
                            .show(false);
                }
            }
        }
    }
}
