/*
 * Routes each click on the view it listens to into handleClick of the ChangePageMenuView given at
 * construction.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class PageMenuClickListener implements View.OnClickListener {

    public final ChangePageMenuView menuView;

    public PageMenuClickListener(ChangePageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        this.menuView.handleClick();
    }
}
