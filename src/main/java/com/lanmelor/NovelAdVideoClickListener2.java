/*
 * Click handler for a NovelAdJiliVideoView. On each click it logs a hot-area stat when the view
 * has ad info, then triggers the view's download click in every case.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdVideoClickListener2 implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public NovelAdVideoClickListener2(NovelAdJiliVideoView view) {
        this.videoView = view;
    }

    @Override
    public void onClick(View v) {
        // The null check guards the extInfo read on the next line, and skipping the stat does not
        // skip the download.
        if (NovelAdJiliVideoView.accessAdInfo(this.videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(this.videoView), PageId.NAVIDEO, ElementId.HOT_AREA, NovelAdJiliVideoView.accessAdInfo(this.videoView).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(this.videoView);
    }
}
