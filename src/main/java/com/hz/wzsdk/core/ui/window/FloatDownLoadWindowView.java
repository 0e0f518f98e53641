package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

/**
 * The floating download ball; the caller sets what a tap opens.
 */
public class FloatDownLoadWindowView extends BaseWindow {

    public FloatDownLoadWindowView(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_icon;
    }

    @Override
    public void initView() {
        ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText("下载");
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
    }
}
