package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmelor.CommentData;
import com.lanmelor.CommentTextSource;

/**
 * A comment placed after the last line of the pay preview text: author and comment text.
 */
public class NovelPayPreviewCommentView extends LinearLayout {
    public final TextView userView;
    public final TextView contentView;
    public CommentTextSource source;

    public NovelPayPreviewCommentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        userView = new TextView(context);
        contentView = new TextView(context);
        addView(userView);
        addView(contentView);
    }

    /** Shows the comment. */
    public void onDragPosition(CommentData data, CommentTextSource source) {
        this.source = source;
        if (data != null) {
            userView.setText(data.userName);
            contentView.setText(data.content);
        }
    }
}
