package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

/** The settings menu's brightness bar: a move by the user sets that brightness level (the "increaseBrightness" action). */
public class BrightSeekBarListener implements BMenuView.MenuSeekBarChangeListener {
    public final MenuController menuController;

    public BrightSeekBarListener(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        if (!fromUser || menuController.controller == null) {
            return;
        }
        ActionHandler action = menuController.controller.actions.get("increaseBrightness");
        if (action != null) {
            action.run(progress);
        }
    }
}
