package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Offers a loyal user a gold reward: "领取" (onConfirm) or "放弃" (onCancel). With a countdown,
 * the close button appears only when it ran out.
 */
public class CustomerValueRewardDialog extends BaseDialog {
    private OnActionListener actionListener;
    private View.OnClickListener closeListener;

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    public CustomerValueRewardDialog(Activity activity, String gold, boolean isCountdown, int countdownTime) {
        super(activity);
        setCancelable(false);
        LinearLayout card = DialogViews.card(activity, "感谢您的陪伴", "送您 " + gold + " 金币");
        Button[] buttons = DialogViews.buttons(card, "领取", "放弃");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
        final Button cancel = buttons[1];
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
        if (isCountdown && countdownTime > 0) {
            cancel.setVisibility(View.INVISIBLE);
            new CountDownTimer(countdownTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    cancel.setVisibility(View.VISIBLE);
                }
            }.start();
        }
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }
}
