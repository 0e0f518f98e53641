package com.lanmelor;

import android.view.View;

import app.menu.view.CommentToolBar;

/** The title bar's right menu of a ToolboxController: opens the toolbar's more item. */
public class ButtonClickListener3 implements View.OnClickListener {
    public final ToolboxController controller;

    public ButtonClickListener3(ToolboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        CommentToolBar toolBar = ToolbarHelper.getToolbarView(controller);
        View more = toolBar != null ? toolBar.getMoreView() : null;
        if (more != null) {
            more.performClick();
        }
    }
}
