/*
 * Runs the pull-to-refresh view's global-layout handling once, after the next layout pass.
 */
package com.lanmelor;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class PullToRefreshLayoutListener
    implements  ViewTreeObserver.OnGlobalLayoutListener {

  public final PullToRefreshBase pullToRefreshBase;

  public PullToRefreshLayoutListener(PullToRefreshBase base) {
    pullToRefreshBase = base;
  }

  @Override
  public void onGlobalLayout() {
    PullToRefreshBase.handleGlobalLayout(pullToRefreshBase);
    // Removing itself after the first callback keeps handleGlobalLayout from running on every
    // later layout pass.
    pullToRefreshBase.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
