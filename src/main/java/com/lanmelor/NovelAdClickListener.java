package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView view;

    public NovelAdClickListener(NovelAdJiliVideoView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Logging needs the ad info and is skipped when it is null. performDownloadClick below still runs
        // for every click.
        if (NovelAdJiliVideoView.accessAdInfo(this.view) != null) {
            StatsReporter.maybeLogClick(NovelAdJiliVideoView.accessContext(this.view), PageId.NAVIDEO,
                    ElementId.HOT_AREA, NovelAdJiliVideoView.accessAdInfo(this.view).extInfo);
        }
        NovelAdJiliVideoView.performDownloadClick(this.view);
    }

}
