/*
 * Handles taps on a reward video view. It logs a hot-area click on the NAVIDEO page when the view
 * carries ad info, then starts the view's download click.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdVideoClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public NovelAdVideoClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Missing ad info skips only the log; the download click below runs on every tap.
        if (NovelAdJiliVideoView.accessAdInfo(videoView) != null) {
            NovelAdUtils2.maybeLogClick(NovelAdJiliVideoView.accessContext(videoView), PageId.NAVIDEO, ElementId.HOT_AREA, NovelAdJiliVideoView.accessAdInfo(videoView).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(videoView);
    }
}
