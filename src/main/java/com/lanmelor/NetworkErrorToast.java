/*
 * Runnable that shows a fixed network-error toast, using the Context of the view reached through
 * owner.host.view. Every link in that chain must be non-null when it runs.
 */
package com.lanmelor;

import android.content.Context;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class NetworkErrorToast implements Runnable {
    public final NetworkCallback owner;

    public NetworkErrorToast(NetworkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context activity = this.owner.host.view.getContext();
        ToastHelper.makeText(activity, "网络异常，请稍后再试").show();
    }
}
