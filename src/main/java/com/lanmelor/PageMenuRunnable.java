/*
 * Runnable that calls repeatChangePage on the ChangePageMenuView it was built with.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class PageMenuRunnable implements Runnable {
    public final ChangePageMenuView view;

    public PageMenuRunnable(ChangePageMenuView v) {
        view = v;
    }

    @Override
    public void run() {
        view.repeatChangePage();
    }
}
