package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdVideoClickListener implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public NovelAdVideoClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * The click is logged only when the video has ad info. Video click handling runs either way.
     */
    @Override
    public void onClick(View v) {
        if (NovelAdVideoView.getAdInfo(videoView) != null) {
            NovelAdUtils2.maybeLogClick(NovelAdVideoView.getContext(videoView), PageId.NAVIDEO, ElementId.HOT_AREA, NovelAdVideoView.getAdInfo(videoView).adKey);
        }
        NovelAdVideoView.handleVideoClick(videoView);
    }
}
