package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.reader.sdk.ui.stats.event.ElementId;
import novel.reader.sdk.ui.stats.event.PageId;

public class VideoViewClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public VideoViewClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        // The click stat is logged only when the view has an ad. The video is closed either way,
        // so a click with no ad still closes it.
        if (NovelAdJiliVideoView.getAd(this.videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.getContext(this.videoView), PageId.NAVIDEO, ElementId.HOT_AREA, NovelAdJiliVideoView.getAd(this.videoView).adId);
        }
        NovelAdJiliVideoView.closeVideo(this.videoView);
    }
}
