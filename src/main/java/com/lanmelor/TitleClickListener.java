package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

/**
 * A part of the reward-video card: the click is reported and acts as the card's button.
 */
public class TitleClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public TitleClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdJiliVideoView.accessAdInfo(videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(videoView), PageId.NAVIDEO, ElementId.TITLE,
                    NovelAdJiliVideoView.accessAdInfo(videoView).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(videoView);
    }
}
