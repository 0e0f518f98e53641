/*
 * Reports a video event to AdStatClient only when two strings read from the activity through its
 * static accessors are non-empty and a numeric value from it is non-zero; otherwise it returns
 * without reporting.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

public class AdVideoStatReporter implements TypedCallback {
    public final NovelAdJiliVideoActivity activity;

    public AdVideoStatReporter(NovelAdJiliVideoActivity novelAdJiliVideoActivity) {
        this.activity = novelAdJiliVideoActivity;
    }

    @Override // com.lanmelor.TypedCallback
    public void onEvent(Object type) {
        NovelAdJiliVideoView.c event = (NovelAdJiliVideoView.c) type;
        // Current time in whole seconds; the division is done on the long value before it is
        // narrowed to int.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        if (TextUtils.isEmpty(NovelAdJiliVideoActivity.MPM3aŝMPM3a۸ŝ(this.activity)) ||
            TextUtils.isEmpty(NovelAdJiliVideoActivity.v4Cwe2Ťv4Cwe2ڜŤ(this.activity)) ||
            NovelAdJiliVideoActivity.GZYvNťGZYvNӪť(this.activity) == 0) {
            return;
        }
        // Passes the non-zero value, the timestamp, both strings and a new StatReportCallback
        // built around this reporter.
        AdStatClient.getInstance().reportVideoEvent(
            NovelAdJiliVideoActivity.GZYvNťGZYvNӪť(this.activity),
            timestamp, NovelAdJiliVideoActivity.MPM3aŝMPM3a۸ŝ(this.activity),
            NovelAdJiliVideoActivity.v4Cwe2Ťv4Cwe2ڜŤ(this.activity), new StatReportCallback(this));
    }
}
