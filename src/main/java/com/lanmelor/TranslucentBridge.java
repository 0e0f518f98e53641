/*
 * Forwards a translucency change to a sliding panel layout: it sets the layout's own flag first,
 * then passes the same value to the layout's translucent listener when one is set.
 */
package com.lanmelor;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;

public class TranslucentBridge implements TranslucentCallback {
    public final NovelCustomNovelSlidingPanelLayout layout;

    public TranslucentBridge(NovelCustomNovelSlidingPanelLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTranslucent(boolean isTranslucent) {
        this.layout.setActivityIsTranslucent(isTranslucent);
        if (NovelCustomNovelSlidingPanelLayout.getTranslucentListener(this.layout) != null) {
            NovelCustomNovelSlidingPanelLayout.getTranslucentListener(this.layout).onTranslucent(isTranslucent);
        }
    }
}
