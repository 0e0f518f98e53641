package com.lanmelor;

import app.reader.menu.settings.ReadSettingsMenuView;
import com.baidu.searchbox.reader.view.BMenuView;

/**
 * After the pay panel (which turns the reader to portrait) is shown, puts the reader back in the
 * orientation captured when the panel came up: menu item 13 (landscape), once per panel hide.
 */
public class ShowLandscapeMenuTask implements Runnable {
    public final ReadSettingsMenuView view;

    public ShowLandscapeMenuTask(ReadSettingsMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.clearDelayedInit();
        BMenuView.MenuClickListener listener = ReadSettingsMenuView.getMenuClickListener(view);
        if (listener != null) {
            listener.onItemClick(13);
        }
    }
}
