/*
 * Runnable that, when run, calls onPullDownToRefresh on the refresh listener of the held
 * PullToRefreshBase, passing that same view.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

/**
 * 将PullToRefreshBase交给其关联对象处理的Runnable接口实现类
 */

public class PullRefreshRunnable implements Runnable {

    public final PullToRefreshBase refreshView;

    public PullRefreshRunnable(PullToRefreshBase base) {
        this.refreshView = base;
    }

    @Override
    public void run() {
        PullToRefreshBase.getRefreshListener(this.refreshView).onPullDownToRefresh(this.refreshView);
    }
}
