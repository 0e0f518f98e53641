package com.lanmelor;

import app.menu.view.CommentToolBar;

/** Shows the comment count of a toolbar item (id 7) as the comment tip. */
public class ToolDataTask implements Runnable {
    public final ToolboxController controller;
    public final String num;
    public final ToolItem item;

    public ToolDataTask(ToolboxController controller, String num, ToolItem item) {
        this.controller = controller;
        this.num = num;
        this.item = item;
    }

    @Override
    public void run() {
        CommentToolBar toolBar = ToolbarHelper.getToolbarView(controller);
        if (toolBar != null) {
            toolBar.setCommentTip(num);
        }
    }
}
