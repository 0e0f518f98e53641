package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

/**
 * Click listener bound to one NovelAdVideoView.
 */
public class NovelAdClickListener2 implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public NovelAdClickListener2(NovelAdVideoView view) {
        videoView = view;
    }

    @Override
    public void onClick(View v) {
        // The stats call runs only when this accessor is non-null. The call below it runs on every
        // click.
        if (NovelAdVideoView.jevUqđjevUqίđ(videoView) != null) {
            StatsReporter.maybeLogClick(NovelAdVideoView.sVtPXoāsVtPXo௩ā(videoView), PageId.NAVIDEO, ElementId.ICON, NovelAdVideoView.jevUqđjevUqίđ(videoView).q);
        }
        NovelAdVideoView.ckyysĉckyysझĉ(videoView);
    }
}
