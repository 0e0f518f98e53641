/*
 * Hides the presenter's source menu, then refills it with items converted from the presenter's
 * current sourceList.
 */
package com.lanmelor;

public class RefreshTask implements Runnable {
    public final MenuController presenter;

    public RefreshTask(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // 先隐藏菜单
        presenter.changeSrcMenu.hide();
        // 更新可以切换的数据源列表
        presenter.changeSrcMenu.setItems(MenuController.toSourceItems(presenter, presenter.sourceList));
    }
}
