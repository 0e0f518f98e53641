package com.lanmelor;

import reader.controller.ReaderController;

/** Steps the font size level (0..9) by delta and lays the page out again; at either end it does nothing. */
public class FontSizeTask extends ActionHandler {
    public static final int MAX_LEVEL = 9;
    public final int delta;

    public FontSizeTask(ReaderController controller, int delta) {
        super(controller);
        this.delta = delta;
    }

    @Override
    public boolean hasChanged() {
        int level = ConfigManager2.getInstance().fontSize.getValue() + delta;
        return level >= 0 && level <= MAX_LEVEL;
    }

    @Override
    public void execute(Object... params) {
        IntPreference fontSize = ConfigManager2.getInstance().fontSize;
        fontSize.setValue(fontSize.getValue() + delta);
        controller.refreshPageView();
    }
}
