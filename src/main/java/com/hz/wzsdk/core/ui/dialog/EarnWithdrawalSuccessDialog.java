/*
 * Shows a success dialog after a withdrawal, filling in a description, the amount and an optional
 * fee row, then loading a banner ad into the dialog. The constructors only store the amount, fee
 * and description type. initData reads these values as it looks up the views. initViews then
 * attaches the continue handler to the button that initData found, so initData has to run first.
 * Back presses and outside touches are disabled, so the continue button is the only way to close
 * it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

public class EarnWithdrawalSuccessDialog extends AdDialog {

    /**
     * Shown exactly as given; null hides the amount row.
     */
    public String amount;
    /**
     * Only set by the constructor that takes a fee. A null or empty fee leaves the fee row and
     * arrival bubble as the layout declares them.
     */
    public String fee;
    public TextView continueButton;
    public MultipleTextView withdrawalAmountView,feeView;
    public TextView withdrawalDesc;
    public TextView arriveBubble;
    public RoundFrameLayout bannerLayout;

    public int type;// 为 1 时显示 desc3 描述文案，否则显示 desc1
    public EarnWithdrawalSuccessDialog(Activity activity, String amount) {
        super(activity);
        this.amount = amount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
        type = 0;
    }
    public EarnWithdrawalSuccessDialog(Activity activity, String amount, String fee) {
        super(activity);
        this.amount = amount;
        this.fee = fee;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
        type = 0;
    }
    /**
     * Leaves fee null, so a dialog built this way never shows the fee row.
     */
    public EarnWithdrawalSuccessDialog(Activity activity, String amount, int type) {
        super(activity);
        this.amount = amount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
        this.type = type;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_earn_withdrawal_success;
    }

    @Override
    public void initViews() {
        // continueButton is only assigned in initData, so this call depends on initData having run
        // already.
        continueButton.setOnClickListener(this::onContinueClick);
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    private void onContinueClick(View view) {
        // Ignores a tap that ClickUtils treats as a fast double click, so a burst of taps
        // dismisses only once.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        dismiss();
    }

    @Override
    public void initData() {
        continueButton = findViewById(R.id.tv_continue);
        withdrawalDesc = findViewById(R.id.tv_withdrawal_desc);
        withdrawalAmountView = findViewById(R.id.mtv_withdrawal_amount);
        bannerLayout = findViewById(R.id.bannerLayout);
        if (type == 1) {
            withdrawalDesc.setText(getContext().getResources().getString(R.string.hzwz_text_earn_withdrawal_success_desc3));
        } else {
            withdrawalDesc.setText(getContext().getResources().getString(R.string.hzwz_text_earn_withdrawal_success_desc1));
        }
        if (amount == null) {
            withdrawalAmountView.setVisibility(View.GONE);
        }else {
            withdrawalAmountView.setVisibility(View.VISIBLE);
            withdrawalAmountView.setContentText(amount);
        }
        arriveBubble = findViewById(R.id.tv_arrive_bubble);
        feeView = findViewById(R.id.mtv_withdrawal_fee);
        // The empty check runs first, so parseFloat never sees null, but a non-numeric fee still
        // makes parseFloat throw. Example: fee "1.5" shows the bubble and "￥1.5"; fee "0" or "-2"
        // leaves both as laid out.
        if (!TextUtils.isEmpty(fee) && Float.parseFloat(fee) > 0) {
            arriveBubble.setVisibility(View.VISIBLE);
            feeView.setVisibility(View.VISIBLE);
            feeView.setContentText("￥" + fee);
        }
        // Requests a banner for the DialogCenter ad place into bannerLayout each time initData
        // runs.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
