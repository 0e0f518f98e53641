/*
 * Handles a click on a video ad view. When the view has ad info, it first logs an icon-click stat,
 * then starts the view's download-click action.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

/**
 * Click listener bound to one NovelAdJiliVideoView.
 */
public class NovelAdClickListener2 implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public NovelAdClickListener2(NovelAdJiliVideoView view) {
        videoView = view;
    }

    @Override
    public void onClick(View v) {
        // The null check guards the extInfo read; the download click still runs without ad info.
        if (NovelAdJiliVideoView.accessAdInfo(videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(videoView), PageId.NAVIDEO, ElementId.ICON, NovelAdJiliVideoView.accessAdInfo(videoView).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(videoView);
    }
}
