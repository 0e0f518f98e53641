/*
 * On a click from a MainMenuView, logs a novelhome show event, attaches the configured ad
 * controller when there is one, logs a click whose source depends on native mode, and hides the
 * menu.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.sdk.core.config.ConfigReader;

public class MainMenuClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public MainMenuClickListener(MainMenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks during menu animation, or ones AdUtils flags as repeated, are ignored entirely.
        if (menuView.isAnimating() || AdUtils.isRepeatedClick(500L)) {
            return;
        }
        BookLookup.logShowEvent("novelhome");
        Context context = menuView.getContext();
        AdProvider adController = ConfigReader.getInstance(context).adController;
        if (adController != null) {
            adController.attach(context);
        }
        BookLookup.logReaderEvent(MainMenuView.isNativeMode(menuView) ? "novel_native" : "novel", "click", "reader_setting", "gofeedtab", "");
        menuView.hideMenu();
    }
}
