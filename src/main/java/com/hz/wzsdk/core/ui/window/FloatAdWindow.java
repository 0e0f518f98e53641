package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 * The bottom float ad (a screen-bottom banner) that InterstitialAdLoader floats at the bottom of the
 * page while an interstitial is shown (showBottomFloatAd); removed when the interstitial closes.
 */
public class FloatAdWindow extends BaseWindow {

    public FloatAdWindow(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_ad;
    }

    @Override
    public void initView() {
        QuickManager.INSTANCE.showBannerAd(mContext, (ViewGroup) mFloatView, AdPlaceEnum.ScreenBottom.getKey(), 0, null);
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
