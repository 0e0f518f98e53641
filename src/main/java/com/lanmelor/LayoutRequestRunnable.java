/*
 * Holds a pull-to-refresh view and requests a new layout pass on it whenever the runnable is run.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class LayoutRequestRunnable implements Runnable {

    public final PullToRefreshBase refreshView;

    public LayoutRequestRunnable(PullToRefreshBase view) {
        refreshView = view;
    }

    @Override
    public void run() {
        refreshView.requestLayout();
    }
}
