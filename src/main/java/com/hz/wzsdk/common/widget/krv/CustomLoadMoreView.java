package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The standard load-more footer: a spinner with "加载中…", or "没有更多了" at the end.
 */
public class CustomLoadMoreView implements CustomLoadMore {

    private final LinearLayout mView;
    private final ProgressBar mProgress;
    private final TextView mText;
    private boolean mLoading;

    public CustomLoadMoreView(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mView = new LinearLayout(context);
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        mView.addView(mProgress, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        mText = new TextView(context);
        mText.setPadding(pad / 2, 0, 0, 0);
        mView.addView(mText);
        hide();
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void showLoading() {
        mLoading = true;
        mView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("加载中…");
    }

    @Override
    public void showEnd() {
        mLoading = false;
        mView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mText.setText("没有更多了");
    }

    @Override
    public void hide() {
        mLoading = false;
        mView.setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}
