/*
 * Handles a tap on the reader's main menu. The tap is ignored while the menu animates or when
 * AdUtils.isRepeatedClick(500L) reports a repeat; otherwise it passes the open book's id to the
 * menu's ad controller, if there is one, and logs a toolbar menu click event.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.sdk.reader.core.service.ReaderEvent;

public class MenuViewClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public MenuViewClickListener(MainMenuView mainMenuView) {
        this.menuView = mainMenuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.menuView.isAnimating() && !AdUtils.isRepeatedClick(500L)) {
            MainMenuView mainMenuView = this.menuView;
            AdProvider adController = mainMenuView.adController;
            if (adController != null) {
                adController.onMenuClick(MainMenuView.getBookId(mainMenuView));
            }
            BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        }
    }
}
