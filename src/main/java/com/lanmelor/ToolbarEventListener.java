package com.lanmelor;

import app.toolbar.ToolbarActivity;

/**
 * Passes ToolbarEvents to the resumed ToolbarActivity.
 */
public class ToolbarEventListener implements EventListener<ToolbarEvent> {
    public final ToolbarActivity activity;

    public ToolbarEventListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(ToolbarEvent event) {
        activity.checkEventListener(event);
    }
}
