package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Result of an activity's withdrawal: a title, the amount (yuan), a text and a button that goes on
 * with the activity. The button waits out the video cool-down of the activity's key (the time kept
 * under "loop_watch_reward_time_" + key); a closeable dialog (nothing more to do today) shows a
 * close button instead.
 */
public class CommonWithdrawalSuccessDialog extends AdDialog {
    public String title;
    public String amount;
    public String content;
    public String continueText;
    public String coolKey;
    public boolean closeable;
    public TextView continueView;
    public TextView closeView;
    public OnConfirmListener confirmListener;
    public RxTimerUtils coolTimer;

    public CommonWithdrawalSuccessDialog(Activity activity, String title, String amount, String content,
                                         String continueText, String coolKey) {
        super(activity);
        this.title = title;
        this.amount = amount;
        this.content = content;
        this.continueText = continueText;
        this.coolKey = coolKey;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_common_withdrawal_success;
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
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void initData() {
        continueView = findViewById(R.id.tv_cws_continue);
        closeView = findViewById(R.id.tv_cws_close);
        ((TextView) findViewById(R.id.tv_cws_title)).setText(title);
        ((TextView) findViewById(R.id.tv_cws_content)).setText(content);
        MultipleTextView amountView = findViewById(R.id.mtv_cws_amount);
        amountView.setPrefixText("+");
        amountView.setContentText(amount);
        amountView.setSuffixText("元");
        continueView.setVisibility(closeable ? View.GONE : View.VISIBLE);
        closeView.setVisibility(closeable ? View.VISIBLE : View.GONE);
        if (!closeable) {
            startCooling();
        }
    }

    @Override
    public void initViews() {
        continueView.setOnClickListener(v -> {
            // A running cool-down holds the button.
            if (ClickUtils.isFastDoubleClick(v) || coolTimer != null) {
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        closeView.setOnClickListener(v -> dismiss());
    }

    private void startCooling() {
        long last = SPUtils.getLong("loop_watch_reward_time_" + coolKey, 0L);
        long left = last + QuickManager.INSTANCE.getIntervalTime() - System.currentTimeMillis();
        if (left <= 0) {
            continueView.setText(continueText);
            return;
        }
        coolTimer = RxTimerUtils.get();
        coolTimer.countdown(left, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long millisecond) {
                continueView.setText((millisecond + 999) / 1000 + "s后" + continueText);
            }

            @Override
            public void onComplete() {
                coolTimer = null;
                continueView.setText(continueText);
            }
        });
    }

    @Override
    public void dismiss() {
        if (coolTimer != null) {
            coolTimer.cancel();
            coolTimer = null;
        }
        super.dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
