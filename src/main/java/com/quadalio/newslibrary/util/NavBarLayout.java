package com.quadalio.newslibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The news pages' top bar: "返回" on the left; on the right "举报" (report the page), or on a news
 * list ("newsfeed" nav type) "更多资讯".
 */
public class NavBarLayout extends LinearLayout {
    private NavBarListener listener;
    private final TextView share;
    private boolean newsfeed;

    public NavBarLayout(Context context) {
        this(context, null);
    }

    public NavBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        addView(back, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        share = new TextView(context);
        share.setText("举报");
        share.setOnClickListener(v -> {
            if (listener != null && newsfeed) {
                listener.onNewsfeedClick();
            } else if (listener != null) {
                listener.onShareClick();
            }
        });
        addView(share);
    }

    public void setNavBarLayoutImpl(NavBarListener listener) {
        this.listener = listener;
    }

    public void setNavType(String type) {
        newsfeed = "newsfeed".equals(type);
        share.setText(newsfeed ? "更多资讯" : "举报");
    }

    public interface NavBarListener {
        default void onShareClick() {
        }

        default void onNewsfeedClick() {
        }

        void onBackClick();
    }
}
