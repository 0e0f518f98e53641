/*
 * Forwards every click to changePage on the ChangePageMenuView given at construction.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageClickListener implements View.OnClickListener {
    public final ChangePageMenuView view;

    public ChangePageClickListener(ChangePageMenuView changePageMenuView) {
        this.view = changePageMenuView;
    }

    @Override
    public void onClick(View v) {
        this.view.changePage();
    }
}
