/*
 * Click listener for an ad video view: when the view has ad info, it passes a hot-area click with
 * that info's extra data to the click logger, then always runs the view's download click handling.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class JiliVideoClickListener2 implements View.OnClickListener {

    public final NovelAdJiliVideoView view;

    public JiliVideoClickListener2(NovelAdJiliVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (NovelAdJiliVideoView.accessAdInfo(this.view) != null) {
            NovelAdUtils2.maybeLogClick(NovelAdJiliVideoView.accessContext(this.view), PageId.NAVIDEO, ElementId.HOT_AREA,
                    NovelAdJiliVideoView.accessAdInfo(this.view).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(this.view);
    }
}
