/*
 * A Runnable that re-applies the menu theme to the chapter-list and bookmark fragments of a
 * change-chapter menu view, using the view's own context.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class MenuViewRefresher2 implements Runnable {
    public final ChangeChapterMenuView menuView;

    public MenuViewRefresher2(ChangeChapterMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // Either fragment may be null, so each is checked and skipped on its own, leaving the
        // other to refresh.
        if (ChangeChapterMenuView.getChapterListFragment(menuView) != null) {
            ChangeChapterMenuView.getChapterListFragment(menuView).refreshMenuTheme(menuView.getContext());
        }
        if (ChangeChapterMenuView.getBookmarkFragment(menuView) != null) {
            ChangeChapterMenuView.getBookmarkFragment(menuView).refreshMenu(menuView.getContext());
        }
    }
}
