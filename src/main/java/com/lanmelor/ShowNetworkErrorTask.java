/*
 * A Runnable that shows a fixed network-error toast on the activity held by the given
 * NovelDownloadCallback.
 */
package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class ShowNetworkErrorTask implements Runnable {
    public final NovelDownloadCallback host;

    public ShowNetworkErrorTask(NovelDownloadCallback novelMgr) {
        this.host = novelMgr;
    }

    @Override
    public void run() {
        // host.activity is read when run() executes, not when the task is built.
        ToastHelper.makeText(host.activity, "网络异常，请稍后再试").show();
    }
}
