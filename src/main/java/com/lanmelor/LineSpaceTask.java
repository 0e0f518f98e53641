package com.lanmelor;

import reader.controller.ReaderController;

/** Sets the line spacing (percent of the font size: 161 close, 170 middle, 180 loose) and lays the page out again. */
public class LineSpaceTask extends ActionHandler {
    public final int spacing;

    public LineSpaceTask(ReaderController controller, int spacing) {
        super(controller);
        this.spacing = spacing;
    }

    @Override
    public boolean hasChanged() {
        return ConfigManager2.getInstance().rowSpacing.getValue() != spacing;
    }

    @Override
    public void execute(Object... params) {
        ConfigManager2.getInstance().rowSpacing.setValue(spacing);
        controller.refreshPageView();
    }
}
