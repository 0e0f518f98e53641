/*
 * Modal dialog shown after fertilizing the money tree: it displays the money total, a tier-based
 * withdrawal tip for the reward, and a continue button gated by a cooldown. initData finds the
 * views, fills them and calls refreshCountdown, which compares a stored timestamp with
 * QuickManager's interval and either counts down or sets the final label. The label text itself is
 * the state the click handler checks, so onContinue fires only once the label reads the continue
 * wording. Closing also asks DialogApi to show the activity chap.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.lanmelor.MoneyUtils;

public class MoneyTreeRewardDialog extends AdDialog {

    public TextView tipsText;
    public TextView continueText;
    public ImageView adImage;
    public RelativeLayout continueLayout;

    public float money;
    public MultipleTextView moneyView;

    public float rewardAmount;

    public int status; // 0: no more fertilizing today

    public RewardListener listener;

    /**
     * Created in initData; refreshCountdown cancels it before each new countdown so repeated calls
     * do not run two timers.
     */
    public RxTimerUtils countdownTimer;

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    /**
     * Called when the user taps continue while it is allowed; the dialog then closes.
     */
    public interface RewardListener {
        void onContinue();
    }

    /**
     * Optional; without a listener the continue tap does nothing.
     */
    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    public MoneyTreeRewardDialog(Activity activity, float money, float rewardAmount, int status) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        this.money = money;
        this.rewardAmount = rewardAmount;
        this.status = status;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_money_tree_reward;
    }

    @Override
    public void initViews() {
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: it equals this text only after the cooldown ends
                // with a non-zero status, so taps during the countdown or on the
                // come-back-tomorrow label are ignored.
                if (continueText.getText().toString().equals("继续施肥") && listener != null) {
                    listener.onContinue();
                    // Notify before dismissing, so the listener runs while the dialog is still
                    // showing.
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    @Override
    public void initData() {
        countdownTimer = RxTimerUtils.get();

        moneyView = findViewById(R.id.tv_money);
        tipsText = findViewById(R.id.tv_withdraw_tips);
        continueText = findViewById(R.id.tv_continue);
        continueLayout = findViewById(R.id.rl_continue);
        adImage = findViewById(R.id.iv_ad);

        // Status 0 sets the final label up front; refreshCountdown below still decides the label
        // and replaces it with countdown text while the cooldown runs.
        if (status == 0){
            continueText.setText("明日再来");
        }
        // Needs countdownTimer and the views assigned above.
        refreshCountdown();

        // A zero or negative total leaves the layout's default text in moneyView.
        if (money > 0 )
        moneyView.setContentText(MoneyUtils.format(money));
        // The tip shows the highest tier not above the reward: 3.7 falls to the "2" tier, 0.2 to
        // "0.2", and anything below 0.2 hides the tip.
        if (rewardAmount > 0) {
            tipsText.setVisibility(View.VISIBLE);
            if (rewardAmount >= 10) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "10");
                tipsText.setText(format);
            } else if (rewardAmount >= 5) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "5");
                tipsText.setText(format);
            } else if (rewardAmount >= 2) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "2");
                tipsText.setText(format);
            } else if ( rewardAmount >= 1) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "1");
                tipsText.setText(format);
            }else if (rewardAmount >= 0.5f) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "0.5");
                tipsText.setText(format);
            }else if (rewardAmount >= 0.2f) {
                String format = String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_reward), "0.2");
                tipsText.setText(format);
            }else{
                tipsText.setVisibility(View.GONE);
            }

        }else{
            tipsText.setVisibility(View.GONE);
        }
    }

    public void refreshCountdown() {
        // Time of the last reward watch in milliseconds; 0 when never stored, which makes the
        // cooldown already over.
        long lastLookTime = (long) SPUtils.get("loop_watch_reward_time_moneytree", 0L);
        // Negative means still cooling down: with last at 100000, an interval of 30000 and now at
        // 115000, between is -15000, so 15000 ms remain.
        long between = System.currentTimeMillis() - lastLookTime - QuickManager.INSTANCE.getIntervalTime();
        if (between < 0) {
            long countdown = Math.abs(between);
            // Stop any running countdown before starting another; the null check recreates the
            // timer if initData has not set it.
            if (countdownTimer != null) countdownTimer.cancel();
            if (countdownTimer == null) {
                countdownTimer = RxTimerUtils.get();
            }
            countdownTimer.countdown(countdown, new RxTimerUtils.OnRxCountdown() {

                @Override
                public void onComplete() {
                    if (status == 0) {
                        continueText.setText("明日再来");
                        adImage.setVisibility(View.GONE);
                    } else {
                        continueText.setText("继续施肥");
                        adImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void doNext(long time) {
                    // Each tick shows the remaining time with the "ss" pattern and hides the ad
                    // image.
                    continueText.setText(DateUtils.millis2String(time, "ss") + "秒后施肥");
                    adImage.setVisibility(View.GONE);
                }
            });
        } else {
            if (status == 0) {
                continueText.setText("明日再来");
                adImage.setVisibility(View.GONE);
            } else {
                continueText.setText("继续施肥");
                adImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stores the value; the labels change on the next refreshCountdown or countdown end.
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
