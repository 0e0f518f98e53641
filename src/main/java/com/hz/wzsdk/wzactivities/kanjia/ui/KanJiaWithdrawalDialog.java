/*
 * Shows a non-cancelable bargain dialog whose layout, texts and buttons depend on the state passed
 * in. initData binds the views, fills them for that state, then starts a cooldown countdown from a
 * saved timestamp and an interval. While that countdown timer exists, the cut button is ignored.
 * The withdraw button always works and cancels the timer. Both buttons dismiss the dialog, and
 * every dismissal also asks DialogApi to show its activity chap before the callback runs.
 */
package com.hz.wzsdk.wzactivities.kanjia.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.lanmelor.MoneyUtils;

/**
 * 砍价 提现 对话框
 */
public class KanJiaWithdrawalDialog extends AdDialog {

    public TextView cutButton; // 砍一刀或者展示倒计时
    public MultipleTextView moneyText; // 金额
    public RxTimerUtils countdownTimer2;
    public RelativeLayout mainLayout; // 背景
    public TextView wxButton; // 微信提现
    public MultipleTextView titleText; // 标题
    public TextView lineText; // 直线
    public Activity activity;
    /**
     * Chosen at construction and passed back unchanged through onWithdraw.
     */
    public int state; //  1.砍价前，2.全部砍下，其他.砍价成功
    public float rewardAmount; // 奖励金额或进度
    public WithdrawCallback callback;


    public KanJiaWithdrawalDialog(Activity activity, float rewardAmount, int stated, WithdrawCallback callback) {
        super(activity, 3000L);
        this.activity = activity;
        this.state = stated;
        this.rewardAmount = rewardAmount;
        this.callback = callback;

        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // its two buttons or an explicit dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置窗口的相关属性
        this.setWindowParams(Gravity.CENTER, 0.95f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_kanjia_withdrawal;
    }

    @Override
    public void initViews() {

        // cutButton and wxButton are assigned only in initData, so this relies on initData having
        // run first.
        cutButton.setOnClickListener(v -> onCutClick(v));
        wxButton.setOnClickListener(v -> onWxClick(v));
    }

    /**
     * 开始计时
     */
    public final void startCountdown() {
        long lastShowTime = (long) SPUtils.get("loop_watch_reward_time_" + AdPlaceEnum.MiniEvent.getKey(), 0L);
        // Remaining cooldown is now minus the last stored time minus the interval. Example: last
        // time 1,000,000 ms, interval 60,000 ms, now 1,030,000 ms gives -30,000, so a 30,000 ms
        // countdown starts. With no stored value, lastShowTime is 0 and the result is positive for
        // any real clock.
        long nextShowTime = System.currentTimeMillis() - lastShowTime - QuickManager.INSTANCE.getIntervalTime();
        // A zero or positive result means the cooldown is over: no timer is created and the cut
        // button keeps its layout text.
        if (nextShowTime < 0) {
            long remainTime = Math.abs(nextShowTime);//剩余的毫秒数
            // Any earlier timer is cancelled so that only one countdown writes to cutButton.
            if (countdownTimer2 != null) {
                countdownTimer2.cancel();
                countdownTimer2 = null;
            }
            countdownTimer2 = RxTimerUtils.get();
            countdownTimer2.countdown(remainTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Only the seconds field of the remaining milliseconds is formatted into the
                    // label.
                    cutButton.setText(DateUtils.millis2String(number, "ss") + " 秒再砍");
                }

                @Override
                public void onComplete() {
                    // Clearing the field is what re-enables onCutClick.
                    if (countdownTimer2 != null) {
                        countdownTimer2.cancel();
                        countdownTimer2 = null;
                    }
                    cutButton.setText("继续砍");
                }
            });
        }
    }

    private void onCutClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) return;
        // A non-null timer means the cooldown is still running. The click is dropped and the
        // dialog stays open.
        if (countdownTimer2 != null) {
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onCut();
        }

    }

    private void onWxClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) return;
        // Withdrawal is allowed during the cooldown. The timer is stopped first so it no longer
        // updates a dismissed dialog.
        if (countdownTimer2 != null) {
            countdownTimer2.cancel();
            countdownTimer2 = null;
        }
        dismiss();
        if (callback != null) {
            callback.onWithdraw(state);
        }
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including both button paths, after the base dismiss.
        DialogApi.getInstance().showActivityChap(activity);

    }

    @Override
    public void initData() {
        lineText = (TextView) findViewById(R.id.tv_diaolog_kanjia_withdrawal_line);
        moneyText = (MultipleTextView) findViewById(R.id.tv_diaolog_kanjia_withdrawal_money);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_diaolog_kanjia_withdrawal_main);
        titleText = (MultipleTextView) findViewById(R.id.mtv_diaolog_kanjia_withdrawal_title);
        cutButton = (TextView) findViewById(R.id.tv_diaolog_kanjia_withdrawal_cut);
        wxButton = (TextView) findViewById(R.id.tv_diaolog_kanjia_withdrawal_wx);
        // State 1 shows both buttons and the amount. State 2 shows only withdraw, with the
        // full-amount title. Any other value shows only the cut button, with the amount as a
        // percentage of progress.
        if (state == 1) {
            mainLayout.setBackgroundResource(R.drawable.icon_kanjia_dialog_before_bg);
            cutButton.setVisibility(View.VISIBLE);
            wxButton.setVisibility(View.VISIBLE);
            lineText.setVisibility(View.VISIBLE);

            titleText.setPrefixText(getContext().getResources().getString(R.string.hzwz_dialog_cut_down_text));
            titleText.setContentText("");
            titleText.setSuffixText("");

            moneyText.setPrefixText("+");
            moneyText.setContentText(MoneyUtils.formatAmount(rewardAmount));
            moneyText.setSuffixText("元");
        } else if (state == 2) {
            mainLayout.setBackgroundResource(R.drawable.icon_kanjia_dialog_all_bg);
            cutButton.setVisibility(View.GONE);
            wxButton.setVisibility(View.VISIBLE);
            lineText.setVisibility(View.GONE);

            titleText.setPrefixText("恭喜！");
            titleText.setContentText("100元");
            titleText.setSuffixText("已经全部砍下，现在 你可以提现全部金额了~");


            moneyText.setPrefixText("+");
            moneyText.setContentText(MoneyUtils.formatAmount(rewardAmount));
            moneyText.setSuffixText("元");
        } else {
            mainLayout.setBackgroundResource(R.drawable.icon_kanjia_dialog_cutsuccess_bg);
            cutButton.setVisibility(View.VISIBLE);
            wxButton.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);

            titleText.setPrefixText("每砍一刀都可能获得提前提现资格~");
            titleText.setContentText("");
            titleText.setSuffixText("");

            moneyText.setPrefixText("进度+");
            moneyText.setContentText(MoneyUtils.formatAmount(rewardAmount) + "%");
            moneyText.setSuffixText("");
        }
        // The countdown starts after the views are bound because doNext writes to cutButton. It
        // runs in state 2 too, even though the cut button is hidden there.
        startCountdown();
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    /**
     * onCut is called after the dialog is dismissed. onWithdraw receives the dialog's state.
     */
    public interface WithdrawCallback {

        void onCut();

        void onWithdraw(int state);
    }


}
