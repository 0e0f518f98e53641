package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import reader.reader.ubc.stats.event.UbcEvents;

public class MenuViewClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public MenuViewClickListener(MainMenuView mainMenuView) {
        this.menuView = mainMenuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.menuView.isAnimating() && !AdUtils.isRepeatedClick(500L)) {
            MainMenuView mainMenuView = this.menuView;
            AdController adController = mainMenuView.adController;
            if (adController != null) {
                adController.onMenuClick(MainMenuView.getBookId(mainMenuView));
            }
            BookLookup.reportEvent(UbcEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        }
    }
}
