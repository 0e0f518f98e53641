/*
 * Reloads the source-switching menu view on every click in that area; the clicked view passed in
 * is not used.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * 点击页面切换书源区域监听
 */
public class ChangeSrcClickListener implements View.OnClickListener {

    public final ChangeSrcMenuView menuView;

    public ChangeSrcClickListener(final ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(final View v) {
        menuView.reload();
    }
}
