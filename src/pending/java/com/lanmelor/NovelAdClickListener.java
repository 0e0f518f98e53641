package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdClickListener implements View.OnClickListener {
    public final NovelAdVideoView view;

    public NovelAdClickListener(NovelAdVideoView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Logging needs the ad info and is skipped when it is null. onAdClicked below still runs
        // for every click.
        if (NovelAdVideoView.getAdInfo(this.view) != null) {
            StatsReporter.maybeLogClick(NovelAdVideoView.getContext(this.view), PageId.NAVIDEO,
                    ElementId.HOT_AREA, NovelAdVideoView.getAdInfo(this.view).extra);
        }
        NovelAdVideoView.onAdClicked(this.view);
    }

}
