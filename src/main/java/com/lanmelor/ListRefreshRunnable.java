/*
 * Runnable that, when run, tells the pull-to-refresh list view given to its constructor that its
 * pull-down refresh is complete.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class ListRefreshRunnable implements Runnable {

    public final PullToRefreshListView listView;

    public ListRefreshRunnable(DiscoveryNovelCommentActivity mActivity, PullToRefreshListView mListView) {
        this.listView = mListView;
    }

    @Override
    public void run() {
        listView.onPullDownRefreshComplete();
    }
    
}
