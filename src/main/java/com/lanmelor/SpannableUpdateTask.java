package com.lanmelor;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.menu.view.CommentToolBar;

/** Puts a toolbar item's content (id 10, the comment input) in its content colour into the toolbar. */
public class SpannableUpdateTask implements Runnable {
    public final ToolboxController controller;
    public final ToolItem item;

    public SpannableUpdateTask(ToolboxController controller, ToolItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        CommentToolBar toolBar = ToolbarHelper.getToolbarView(controller);
        if (toolBar == null || item.data == null) {
            return;
        }
        String content = item.data.content;
        SpannableString text = new SpannableString(content == null ? "" : content);
        if (text.length() > 0 && !TextUtils.isEmpty(item.data.contentColor)) {
            try {
                text.setSpan(new ForegroundColorSpan(Color.parseColor(item.data.contentColor)), 0, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        toolBar.setCommentText(text);
    }
}
