package com.hz.wzsdk.ui.ui.floatView;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.ui.R;

/**
 * The floating "back" ball shown when the earn pages were opened from another app's page; the
 * caller sets what a tap does.
 */
public class FloatBackWindowView extends BaseWindow {

    public FloatBackWindowView(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_icon;
    }

    @Override
    public void initView() {
        ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText("返回");
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL;
    }
}
