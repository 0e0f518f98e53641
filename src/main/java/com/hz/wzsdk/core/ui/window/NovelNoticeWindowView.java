package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

/**
 * The novel page's reading-reward float: visible while the novel page is in front (onResume) and
 * hidden behind it (onPause); the page drives both.
 */
public class NovelNoticeWindowView extends BaseWindow {

    public NovelNoticeWindowView(Activity activity) {
        super(activity);
    }

    @Override
    public boolean needLifeCycle() {
        return false;
    }

    @Override
    public void onResume() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_icon;
    }

    @Override
    public void initView() {
        ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText("阅读奖励");
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
    }
}
