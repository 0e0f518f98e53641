package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

/** Main menu clicks: an item opens the menu of the same type code (see MenuController.switchMenu). */
public class MenuClickListenerImpl implements BMenuView.MenuClickListener {
    public final MenuController presenter;

    public MenuClickListenerImpl(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int item) {
        presenter.switchMenu(item);
    }
}
