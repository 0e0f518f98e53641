/*
 * Forwards every night-mode notification to the wrapped badge by calling its applyTheme. The
 * boolean argument is ignored.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

/**
 * Adapts a BadgeView to Subscriber.
 */
public class BadgeViewWrapper implements Subscriber {
    public final BadgeView badgeView;

    public BadgeViewWrapper(BadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void onNightModeChanged(boolean isReportWhenScroll) {
        badgeView.applyTheme();
    }
}
