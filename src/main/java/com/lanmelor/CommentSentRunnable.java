/*
 * Runs once a comment has been sent. It shows a success toast, hides the send progress view,
 * returns the sent comment as the activity result and closes the write-comment screen.
 */
package com.lanmelor;

import android.content.Intent;
import android.view.View;

import app.base.SwipeBackActivity;
import app.reader.chapter.CommentInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentSentRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final CommentInfo comment;

    public CommentSentRunnable(DiscoveryNovelWriteCommentActivity activity, CommentInfo comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void run() {
        // The activity is used through its SwipeBackActivity supertype, both to look up the string
        // and as the toast's context.
        SwipeBackActivity swipeBackActivity = activity;
        String string = swipeBackActivity.getResources().getString(com.example.novelaarmerge.R.string.novel_comment_send_suc);
        ToastHelper.makeText(
                swipeBackActivity, string).show(false);
        DiscoveryNovelWriteCommentActivity.getSendProgressView(activity).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("KEY_COMMENT_CONTENT", comment);
        // -1 is Activity.RESULT_OK, and the result intent carries the sent CommentInfo under
        // KEY_COMMENT_CONTENT.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
