package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * Runnable that keeps a BMenuView and, when run, passes it to a static BMenuView method.
 */
public class MenuViewUpdater implements Runnable {
    public final BMenuView menuView;

    public MenuViewUpdater(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override // java.lang.Runnable
    public void run() {
        BMenuView.CKusVċCKusVࠂċ(this.menuView);
    }
}
