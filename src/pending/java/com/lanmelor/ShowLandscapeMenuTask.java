package com.lanmelor;

import app.reader.menu.settings.ReadSettingsMenuView;

public class ShowLandscapeMenuTask {

    public ShowLandscapeMenuTask(ReadSettingsMenuView arg0) {
    }
}
