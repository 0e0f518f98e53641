package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

/**
 * The news-feed reading float: it counts the read seconds down (countDown, one per call from the
 * page's timer) and shows what is left.
 */
public class BdNewNoticeWindowView extends BaseWindow {
    private static final int READ_SECONDS = 30;
    private int left = READ_SECONDS;

    public BdNewNoticeWindowView(Activity activity) {
        super(activity);
    }

    public void countDown() {
        left = left <= 1 ? READ_SECONDS : left - 1;
        if (mFloatView != null) {
            ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText(left + "s");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_icon;
    }

    @Override
    public void initView() {
        ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText(left + "s");
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
    }
}
