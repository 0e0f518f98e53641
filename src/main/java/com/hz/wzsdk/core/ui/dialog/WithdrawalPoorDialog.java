/*
 * Tells the user their balance is too low to withdraw and shows the current amount, gold and
 * exchange rule from the MineInfo cached in UserManager. The values are read once in initData, so
 * they reflect the cache at that moment and not later changes. The earn-more button only closes
 * the dialog, and a DialogCenter banner ad is loaded into bannerLayout.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.lanmelor.UserManager;

/**
 * 提现额度不足
 */
public class WithdrawalPoorDialog extends AdDialog {

    public MultipleTextView amountView;
    public MultipleTextView goldView;
    public TextView descView;
    public TextView earnMoreButton;
    public RoundFrameLayout bannerLayout;

    public WithdrawalPoorDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85);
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
        return R.layout.dialog_withdrawal_poor;
    }

    @Override
    public void initViews() {
        earnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing beyond closing: no callback or navigation is attached to this button.
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        amountView = findViewById(R.id.mtv_withdrawal_poor_amount);
        goldView = findViewById(R.id.mtv_withdrawal_poor_gold);
        descView = findViewById(R.id.tv_withdrawal_poor_desc);
        earnMoreButton = findViewById(R.id.btn_withdrawal_poor_earn_more);
        bannerLayout = findViewById(R.id.bannerLayout);

        MineInfo mineInfo = UserManager.getInstance().getMineInfo();
        // With no cached user info the three views keep their layout text.
        if (mineInfo != null) {
            amountView.setContentText(mineInfo.getShowAmount());
            goldView.setContentText(mineInfo.getShowGold());
            // The exchange rule is inserted into the hzwz_text_withdrawal_poor_desc template
            // through String.format with a single argument, so the template may use only one
            // placeholder.
            descView.setText(String.format(ResUtils.getString(R.string.hzwz_text_withdrawal_poor_desc), mineInfo.getExchangeRule()));
        }

        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
