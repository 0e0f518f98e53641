/*
 * Tells the user that this phone number cannot be used to log in and asks for a different one.
 * type picks between an under-review message and an already-cancelled message. initData binds the
 * views, sets the icon and texts and loads a banner ad.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 * Tells the user the phone number cannot be used. It is not cancelable and initViews wires no
 * buttons, so only the base close area (no countdown locks it) or a caller's dismiss closes it.
 */
public class UnregisterTipsDialog extends AdDialog {

    public int type;

    public ImageView iconView;
    public TextView tipsTitle;
    public TextView tipsText;
    public RoundFrameLayout bannerLayout;

    /**
     * type picks the message in initData: 1 means the cancellation is still under review, and any
     * other value, including 0, shows it as done.
     */
    public UnregisterTipsDialog(Activity activity, int type) {
        super(activity, 0);
        this.type = type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_unregister_tips;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void initData() {
        iconView = findViewById(R.id.iv_tips);
        tipsTitle = findViewById(R.id.tv_tips_title);
        tipsText = findViewById(R.id.tv_tips);
        bannerLayout = findViewById(R.id.bannerLayout);

        // Example: type 1 shows the orange tips icon with the under-review texts. Type 2 shows the
        // green success icon with the cancelled texts.
        if (type == 1) {
            iconView.setImageResource(R.drawable.ic_tips_org);
            tipsTitle.setText("审核中");
            tipsText.setText("注销正在审核中，请更换手机号登录");
        } else {
            iconView.setImageResource(R.drawable.ic_success_green);
            tipsTitle.setText("已注销");
            tipsText.setText("该手机号已注销，请更换手机号登录");
        }

        // Loads a banner ad for the dialog-center placement into bannerLayout, using the activity
        // held by the base class.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
