/*
 * Runnable that puts a pull-to-refresh view into its refreshing state and scrolls it to the
 * negative header refreshing height so the header shows. It then queues an optional callback on
 * the same view.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class PullToRefreshScrollTask implements Runnable {

    public final PullToRefreshBase base;
    public final Runnable onFinished;
    public final boolean animated;

    public PullToRefreshScrollTask(PullToRefreshBase base, boolean animated, Runnable onFinished) {
        this.base = base;
        this.animated = animated;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {

        // Scroll so the refreshing header is shown
        final int newScrollValue = -PullToRefreshBase.getHeaderLayout(base).getRefreshingHeight();
        // 300 ms when animated; 0 moves to the target with no animation.
        final int duration = animated ? 300 : 0;
        base.startRefreshing();
        PullToRefreshBase.smoothScrollTo(base, newScrollValue, duration);

        // Post the callback, if any
        if (onFinished != null) {
            // post queues the callback on the view's message queue, so it runs later and not
            // inside this call.
            base.post(onFinished);
        }
    }
}
