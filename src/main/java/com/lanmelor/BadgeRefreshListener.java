/*
 * Night-mode subscriber that re-applies the theme of one badge view on every change; the new mode
 * value itself is ignored.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

public class BadgeRefreshListener implements Subscriber {

    public final BadgeView badge;

    public BadgeRefreshListener(final BadgeView badge) {
        this.badge = badge;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        badge.applyTheme();
    }
}
