package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

public class VideoCloseClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public VideoCloseClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NovelAdJiliVideoView.getDialog(videoView).dismiss();
        if (NovelAdJiliVideoView.getCloseListener(videoView) != null) {
            NovelAdJiliVideoView.getCloseListener(videoView).onClose();
        }
        if (NovelAdJiliVideoView.getAdData(videoView) == null) {
            return;
        }
        StatsReporter.logUnbackClick(NovelAdJiliVideoView.getAdData(videoView).adType, videoView.getPageUrl(NovelAdJiliVideoView.getAdData(videoView)), NovelAdJiliVideoView.getAdData(videoView).adId, NovelAdJiliVideoView.getSource(videoView));
    }
}
