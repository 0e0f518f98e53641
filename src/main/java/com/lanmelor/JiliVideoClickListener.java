/*
 * Click listener that forwards every click, whichever view was clicked, to the held video view's
 * handleCheckClick with the BUTTON element id.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;

public class JiliVideoClickListener implements View.OnClickListener {

    public final NovelAdJiliVideoView videoView;

    public JiliVideoClickListener(NovelAdJiliVideoView parent) {
        this.videoView = parent;
    }

    @Override
    public void onClick(View v) {
        videoView.handleCheckClick(ElementId.BUTTON);
    }
}
