/*
 * Long-click handler that sets the static long-pressed flag on ChangePageMenuView and posts the
 * given action to the menu view's repeat handler when it has one. It returns true, which consumes
 * the long click.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageLongClickListener implements View.OnLongClickListener {

    public final ChangePageMenuView menuView;
    public final Runnable action;

    public ChangePageLongClickListener(ChangePageMenuView menuView, Runnable action) {
        this.menuView = menuView;
        this.action = action;
    }

    @Override
    public boolean onLongClick(View view) {
        ChangePageMenuView.isLongPressed = true;
        if (ChangePageMenuView.getRepeatHandler(menuView) != null) {
            ChangePageMenuView.getRepeatHandler(menuView).post(action);
        }
        return true;
    }
}
