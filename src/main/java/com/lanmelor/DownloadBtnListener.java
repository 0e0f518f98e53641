package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novelad.download.core.api.model.data.state.DownloadStatus;

/**
 * Reports clicks on the reward-video card's app button; with muteOnClick the video is muted
 * while the user leaves for the app or its download.
 */
public class DownloadBtnListener implements NovelAdJiliVideoDownloadBtnView.Listener {
    public final NovelAdJiliVideoView videoView;
    public final boolean muteOnClick;

    public DownloadBtnListener(NovelAdJiliVideoView videoView, boolean muteOnClick) {
        this.videoView = videoView;
        this.muteOnClick = muteOnClick;
    }

    @Override
    public void onDownloadClick(DownloadStatus state) {
        if (muteOnClick) {
            videoView.muteVideo();
        }
        if (NovelAdJiliVideoView.accessAdInfo(videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(videoView), PageId.NAVIDEO, ElementId.BUTTON,
                    NovelAdJiliVideoView.accessAdInfo(videoView).extInfo);
        }
    }
}
