package com.lanmelor;

import android.view.View;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;


/**
 * Hides a view of the activity (View.GONE, so it also frees its layout space), then shows the
 * given text.
 */
public class CommentHideRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String text;

    public CommentHideRunnable(DiscoveryNovelWriteCommentActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        DiscoveryNovelWriteCommentActivity.getSendProgressView(this.activity).setVisibility(View.GONE);
        ToastHelper.makeText(this.activity, this.text).show(false);
    }
}
