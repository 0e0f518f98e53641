/*
 * Handles a click on the wrapped NovelAdJiliVideoView: when the view has ad info it logs a
 * hot-area click stat with that info's extInfo, then it triggers the view's download click.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class VideoViewClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public VideoViewClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdJiliVideoView.accessAdInfo(this.videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(this.videoView), PageId.NAVIDEO, ElementId.HOT_AREA, NovelAdJiliVideoView.accessAdInfo(this.videoView).extInfo);
        }
        // Runs even when ad info is null, so only the stat depends on it.
        NovelAdJiliVideoView.performDownloadClick(this.videoView);
    }
}
