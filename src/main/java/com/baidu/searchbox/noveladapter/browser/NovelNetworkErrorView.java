package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Network error" page: a title and a retry button. Error type 2 is the night style.
 */
public class NovelNetworkErrorView extends LinearLayout {
    public final TextView titleView;
    public final TextView retryButton;
    public final LinearLayout bottomLayout;

    public NovelNetworkErrorView(Context context) {
        this(context, null);
    }

    public NovelNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setText("网络不给力，请稍后重试");
        addView(titleView);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        bottomLayout.addView(retryButton);
        addView(bottomLayout);
        setErrorType(0);
    }

    public void setErrorType(int type) {
        boolean night = type == 2;
        setBackgroundColor(night ? 0xFF191919 : 0xFFFFFFFF);
        titleView.setTextColor(night ? 0xFF666666 : 0xFF333333);
        retryButton.setTextColor(night ? 0xFF666666 : 0xFF333333);
    }

    public void setTextButtonClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setEmptyButtonVisiblity(int visibility) {
        retryButton.setVisibility(visibility);
    }

    public void setNetworkButtonShow(boolean show) {
        bottomLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public View getBottomLayout() {
        return bottomLayout;
    }
}
