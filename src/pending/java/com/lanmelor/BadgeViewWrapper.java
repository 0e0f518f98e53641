package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

/**
 * Adapts a BadgeView to AdClickListener.
 */
public class BadgeViewWrapper implements AdClickListener {
    public final BadgeView badgeView;

    public BadgeViewWrapper(BadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void smoothScrollBy(boolean isReportWhenScroll) {
        // isReportWhenScroll is ignored; every call goes straight to the badge view.
        badgeView.CKusVċCKusVࠂċ();
    }
}
