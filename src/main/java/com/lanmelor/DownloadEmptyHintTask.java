/*
 * Runnable that toggles the host activity's bannerLayout: it is visible when hintText has
 * characters, and GONE when hintText is null or empty, so an empty hint takes no layout space.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadEmptyHintTask implements Runnable {

    public final NovelDownloadListActivity hostActivity;
    public final String hintText;

    public DownloadEmptyHintTask(NovelDownloadListActivity activity, String hintText) {
        this.hostActivity = activity;
        this.hintText = hintText;
    }

    @Override
    public void run() {
        hostActivity.bannerLayout
                .setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);
    }
}
