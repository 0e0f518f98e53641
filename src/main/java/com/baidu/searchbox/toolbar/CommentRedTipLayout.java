package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.menu.view.TipType;

/**
 * The toolbar's comment button: an icon with a red tip (a dot or a short text) at its top right.
 */
public class CommentRedTipLayout extends FrameLayout {
    public final RedTipImageView commentsView;
    public final TextView commentTips;
    public TipType tipType = TipType.NO_TIP;

    public CommentRedTipLayout(Context context) {
        super(context);
        commentsView = new RedTipImageView(context);
        addView(commentsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        commentTips = new TextView(context);
        commentTips.setTextColor(Color.WHITE);
        commentTips.setTextSize(9);
        commentTips.setGravity(Gravity.CENTER);
        GradientDrawable tipBg = new GradientDrawable();
        tipBg.setColor(0xFFF43531);
        tipBg.setCornerRadius(100);
        commentTips.setBackground(tipBg);
        commentTips.setVisibility(View.GONE);
        addView(commentTips, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public RedTipImageView getCommentsView() {
        return commentsView;
    }

    public TextView getCommentTips() {
        return commentTips;
    }

    public void setCommentViewLayoutParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    /** Shows the tip of the given kind; the text is used for STRING_TIP only. */
    public void updateTip(View owner, TipType type, String text) {
        tipType = type == null ? TipType.NO_TIP : type;
        int dot = (int) (getResources().getDisplayMetrics().density * 7);
        switch (tipType) {
            case STRING_TIP:
                commentTips.setText(text);
                commentTips.setMinWidth(dot * 2);
                commentTips.setVisibility(View.VISIBLE);
                break;
            case DOT_TIP:
                commentTips.setText("");
                commentTips.setMinWidth(dot);
                commentTips.setMinHeight(dot);
                commentTips.setVisibility(View.VISIBLE);
                break;
            default:
                commentTips.setVisibility(View.GONE);
                break;
        }
    }
}
