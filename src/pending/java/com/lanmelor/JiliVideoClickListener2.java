package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import reader.core.ui.kit.stat.ids.ElementId;
import reader.core.ui.kit.stat.ids.PageId;

public class JiliVideoClickListener2 implements View.OnClickListener {

    public final NovelAdJiliVideoView view;

    public JiliVideoClickListener2(NovelAdJiliVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The click is logged only when the view's data holder exists. The call below runs on
        // every click regardless.
        if (NovelAdJiliVideoView.xhexBěxhexBրě(this.view) != null) {
            NovelAdUtils2.maybeLogClick(NovelAdJiliVideoView.sVtPXoāsVtPXo௩ā(this.view), PageId.NAVIDEO, ElementId.HOT_AREA,
                    NovelAdJiliVideoView.xhexBěxhexBրě(this.view).data);
        }
        NovelAdJiliVideoView.jevUqđjevUqίđ(this.view);
    }
}
