/*
 * A centred, non-cancellable success dialog that shows a title and a tip and loads a banner ad
 * into its bannerLayout at the DialogCenter placement. Besides the content layout, it supplies
 * dialog_got_button_layout as its custom layout. Unlike the failure dialog, it sets no click
 * handlers and no callback of its own, and it returns false from shouldShowInterval2.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 成功提示弹框
 */
public class CommonSuccessTipsDialog extends AdDialog {
    public TextView tvTitle;
    public TextView tvTips;
    public String title;
    public String tips;
    public RoundFrameLayout bannerLayout;

    public CommonSuccessTipsDialog(Activity activity, String title, String tips) {
        super(activity);
        this.title = title;
        this.tips = tips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 0.85);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getCustomLayoutId() {
        return R.layout.dialog_got_button_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_common_success_tips;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public void initData() {
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        tvTitle.setText(title);
        tvTips.setText(tips);
        // bannerLayout must be found before showBannerAd runs below, because the ad is placed into
        // this container.
        bannerLayout = findViewById(R.id.bannerLayout);

        QuickManager.INSTANCE.showBannerAd(context.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(),
                0, null);
    }
}
