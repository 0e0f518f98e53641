package com.lanmelor;

import app.reader.menu.settings.ReadSettingsMenuView;

public class ShowMenuTask {

    public ShowMenuTask(ReadSettingsMenuView arg0) {
    }
}
