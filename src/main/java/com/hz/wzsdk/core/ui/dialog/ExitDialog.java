/*
 * Asks the user to confirm leaving the app, shows today's earnings from an ExitTipBean, and offers
 * an exit button and a go-earn button above a banner ad. initData wires both buttons, fills the
 * rows and records a delayed show statistic. Each button records its own statistic, notifies the
 * optional OnExitCallback and then dismisses the dialog. Back presses and outside touches are
 * disabled, so these two buttons are the only way to close it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.lanmelor.AmountUtils;

public class ExitDialog extends AdDialog {

    public TextView amountText, goldText, exitButton, goEarnButton;
    public MultipleTextView withdrawalAmount,signAmount,noviceAmount,dailyTask,achieveTask,surplusAmount,surplusGold;
    /**
     * Must be non-null, because initData reads it without a check.
     */
    public ExitTipBean exitTipBean;
    public OnExitCallback callback;
    public RoundFrameLayout bannerLayout;

    public ExitDialog(Activity activity, ExitTipBean exitTipBean) {
        super(activity);
        this.exitTipBean = exitTipBean;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_exit_dialog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    /**
     * Returns this so the call can be chained after the constructor. With no callback, the buttons
     * still record their statistic and dismiss.
     */
    public ExitDialog setCallback(OnExitCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void initData() {
        amountText = findViewById(R.id.tv_amount);
        goldText = findViewById(R.id.tv_gold);
        withdrawalAmount = findViewById(R.id.mtv_withdrawal_amount);
        signAmount = findViewById(R.id.mtv_sign_amount);
        noviceAmount = findViewById(R.id.mtv_novice_amount);
        dailyTask = findViewById(R.id.mtv_daily_task);
        achieveTask = findViewById(R.id.mtv_achive_task);
        surplusAmount = findViewById(R.id.mtv_surplus_amount);
        surplusGold = findViewById(R.id.mtv_surplus_gold);
        exitButton = findViewById(R.id.tv_exit);
        goEarnButton = findViewById(R.id.tv_go_earn);
        bannerLayout = findViewById(R.id.bannerLayout);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in a fixed order: queue the click statistic, call the callback,
                // then dismiss.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLICK.key,"");
                if (callback != null) {
                    callback.exit();
                }
                dismiss();
            }
        });
        goEarnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the exit button, but records the CLOSE key and calls cancel() instead of
                // exit().
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key,"");
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            }
        });
        // Today's amount and gold are always shown, with the unit string appended and no
        // formatting.
        amountText.setText(exitTipBean.getTodayGetAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
        goldText.setText(exitTipBean.getTodayGetGold() + ResUtils.getString(R.string.hzwz_text_gold));
        // Each optional row is hidden when its bean value is empty and explicitly made visible
        // otherwise, so its state does not depend on the layout default.
        if(TextUtils.isEmpty(exitTipBean.getTodayWithdrawBalanceAmount())){
            withdrawalAmount.setVisibility(View.GONE);
        }else {
            withdrawalAmount.setVisibility(View.VISIBLE);
            withdrawalAmount.setContentText(exitTipBean.getTodayWithdrawBalanceAmount()+ ResUtils.getString(R.string.hzwz_text_yuan));
        }
        if(TextUtils.isEmpty(exitTipBean.getAvailableAmount())){
            surplusAmount.setVisibility(View.GONE);
        }else {
            surplusAmount.setVisibility(View.VISIBLE);
            // Only the available amount goes through AmountUtils.formatAmount; the withdrawal
            // amount and available gold are shown as raw strings.
            surplusAmount.setContentText(AmountUtils.formatAmount(exitTipBean.getAvailableAmount())+ ResUtils.getString(R.string.hzwz_text_yuan));
        }
        if(TextUtils.isEmpty(exitTipBean.getAvailableGold())){
            surplusGold.setVisibility(View.GONE);
        }else {
            surplusGold.setVisibility(View.VISIBLE);
            surplusGold.setContentText(exitTipBean.getAvailableGold()+ ResUtils.getString(R.string.hzwz_text_gold));
        }
        //延时统计-退出app弹窗展示
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_SHOW.key,"");

        // Requests a banner for the DialogCenter ad place into bannerLayout each time initData
        // runs.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    /**
     * exit() runs after a tap on the exit button and cancel() after a tap on the go-earn button,
     * each before the dialog dismisses itself.
     */
    public interface OnExitCallback {
        void exit();
        void cancel();
    }
}
