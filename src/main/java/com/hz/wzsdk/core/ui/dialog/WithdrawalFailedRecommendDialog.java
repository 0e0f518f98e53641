/*
 * Shown after a failed withdrawal to recommend one app from a WithdrawalRecommendBean, showing its
 * icon and name. Its button opens that app's product detail through QuickManager. The bean may be
 * null; then the app views keep their layout defaults and the button just closes the dialog.
 * initData binds and fills the views and must run before initViews attaches the listener, and it
 * also loads a DialogCenter banner ad.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;

/**
 * 提现失败
 */
public class WithdrawalFailedRecommendDialog extends AdDialog {

    public WithdrawalRecommendBean recommendBean;

    public ImageView appIconView;
    public TextView appNameView;
    public RoundFrameLayout bannerLayout;

    public TextView withdrawButton;

    public WithdrawalFailedRecommendDialog(Activity activity, WithdrawalRecommendBean recommendBean) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85);
        this.recommendBean = recommendBean;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_withdrawal_failed_recommend;
    }

    @Override
    public void initViews() {
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入应用详情
                if (recommendBean != null) {
                    // The argument is the app id with "auto" appended, so an app id of 123 becomes
                    // "123auto".
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", recommendBean.getAppId() + "auto");
                }
                // Closes whether or not a detail page was opened.
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        appIconView = findViewById(R.id.iv_app_logo);
        appNameView = findViewById(R.id.tv_app_name);
        withdrawButton = findViewById(R.id.tv_withdraw);
        bannerLayout = findViewById(R.id.bannerLayout);

        // With a null bean the name and icon views are left as the layout defines them.
        if (recommendBean != null) {
            appNameView.setText(recommendBean.getAppShowName());

            // Loads the icon from the bean's path into appIconView and passes 7dp converted to
            // pixels for the current screen.
            GlideUtils.with(getContext(), recommendBean.getAppIconPath(), appIconView, ScreenUtils.dp2px(getContext(), 7));
        }

        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
