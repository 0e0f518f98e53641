/*
 * Closes the video view's dialog on click, resumes its player if one is set, and reports the click
 * only when the view holds ad info; the view is fixed at construction.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

/**
 * Click handler bound to one NovelAdJiliVideoView; it calls dismiss() first, then runs null-checked
 * follow-up steps.
 */
public class AdVideoViewClickListener implements View.OnClickListener {
        public final NovelAdJiliVideoView videoView;

        public AdVideoViewClickListener(NovelAdJiliVideoView videoView) {
            this.videoView = videoView;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            NovelAdJiliVideoView.accessDialog(videoView).dismiss();
            if (NovelAdJiliVideoView.accessPlayer(videoView) != null) {
                NovelAdJiliVideoView.accessPlayer(videoView).resume();
            }
            // Without ad info the click only closes the dialog and resumes playback, and nothing
            // is logged.
            if (NovelAdJiliVideoView.accessAdInfo(videoView) == null) {
                return;
            }
            NovelAdUtils2.logUnbackClick(NovelAdJiliVideoView.accessAdInfo(videoView).adPosition, videoView.getOrientation(NovelAdJiliVideoView.accessAdInfo(videoView)), NovelAdJiliVideoView.accessAdInfo(videoView).rewardInfo, NovelAdJiliVideoView.accessUbcValue(videoView));
        }
    }
