package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Offers a loyal user a gold reward: "领取" (onConfirm) or "放弃" (onCancel); both lead to the
 * reward video. With a countdown (isCountdown 1), the ad dialog's close area unlocks when
 * countdownTime seconds ran out; the close listener is the caller's.
 */
public class CustomerValueRewardDialog extends AdDialog {
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    public CustomerValueRewardDialog(Activity activity, int gold, int isCountdown, int countdownTime) {
        super(activity);
        setCancelable(false);
        countdownMillis = isCountdown == 1 ? countdownTime * 1000L : 0;
        LinearLayout card = DialogViews.card(activity, "感谢您的陪伴", "送您 " + gold + " 金币");
        Button[] buttons = DialogViews.buttons(card, "领取", "放弃");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
        // The ad dialog builds its frame in its constructor, before this card exists, so the card
        // goes into the holder getCustomView gave it.
        ((FrameLayout) customView).addView(card);
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View getCustomView() {
        return new FrameLayout(getContext());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }
}
