/*
 * Handles a click by dismissing the video view's dialog and resuming its player when one exists.
 * When ad info is present, it then logs the click with the ad position, orientation, reward info
 * and ubc value.
 */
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
        NovelAdJiliVideoView.accessDialog(videoView).dismiss();
        if (NovelAdJiliVideoView.accessPlayer(videoView) != null) {
            NovelAdJiliVideoView.accessPlayer(videoView).resume();
        }
        // Without ad info there is nothing to log, so the handler stops once playback has resumed.
        if (NovelAdJiliVideoView.accessAdInfo(videoView) == null) {
            return;
        }
        StatsReporter.logUnbackClick(NovelAdJiliVideoView.accessAdInfo(videoView).adPosition, videoView.getOrientation(NovelAdJiliVideoView.accessAdInfo(videoView)), NovelAdJiliVideoView.accessAdInfo(videoView).rewardInfo, NovelAdJiliVideoView.accessUbcValue(videoView));
    }
}
