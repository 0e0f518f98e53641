package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

/**
 * Click handler bound to one NovelAdVideoView; it calls dismiss() first, then runs null-checked
 * follow-up steps.
 */
public class AdVideoViewClickListener implements View.OnClickListener {
        public final NovelAdVideoView videoView;

        public AdVideoViewClickListener(NovelAdVideoView videoView) {
            this.videoView = videoView;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            NovelAdVideoView.CKusVċCKusVࠂċ(videoView).dismiss();
            if (NovelAdVideoView.ibP0YēibP0YФē(videoView) != null) {
                NovelAdVideoView.ibP0YēibP0YФē(videoView).KXXEvďKXXEvҔď();
            }
            // Without this value the logging call below has nothing to log, so the click ends
            // here.
            if (NovelAdVideoView.jevUqđjevUqίđ(videoView) == null) {
                return;
            }
            NovelAdUtils2.logUnbackClick(NovelAdVideoView.jevUqđjevUqίđ(videoView).n, videoView.WXnHdPĄWXnHdPڟĄ(NovelAdVideoView.jevUqđjevUqίđ(videoView)), NovelAdVideoView.jevUqđjevUqίđ(videoView).l, NovelAdVideoView.WDXX3ĘWDXX3ڴĘ(videoView));
        }
    }
