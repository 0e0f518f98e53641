/*
 * Refreshes the bookshelf tab when a RefreshEvent arrives. With no tab given, it gets the current
 * tab from TabManager and refreshes it without checking visibility; with a tab, it refreshes only
 * while NovelBookShelfTab.tabVisible is set.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class BookShelfRefreshCallback implements TypedCallback {
  public final NovelBookShelfTab bookShelfTab;

  public BookShelfRefreshCallback(NovelBookShelfTab tab) {
    bookShelfTab = tab;
  }

  @Override
  public void onEvent(Object event) {
    // Any event other than a RefreshEvent throws ClassCastException here.
    RefreshEvent shelfEvent = (RefreshEvent) event;
    // 未实例化时，不检查tab可见性，直接执行
    if (bookShelfTab == null) {
      // The local variable hides the null field, and a null result from TabManager does nothing.
      NovelBookShelfTab bookShelfTab = TabManager.getInstance().getBookShelfTab();
      if (bookShelfTab != null) {
        bookShelfTab.refreshData();
      }
    } else if (NovelBookShelfTab.tabVisible) { // 仅在tab可见时刷新
      bookShelfTab.refreshData();
    }
  }
}
