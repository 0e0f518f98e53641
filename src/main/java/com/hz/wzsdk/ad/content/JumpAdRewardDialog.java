package com.hz.wzsdk.ad.content;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * The reward prompt of a jump (open an app) content ad: what to do and how long is left, "去体验"
 * starts the task and "放弃奖励" gives the reward up. The remaining time follows the task's progress.
 */
public class JumpAdRewardDialog extends BaseDialog {
    private final ContentAdData adData;
    private final TextView tvRemain;
    private OnRewardActionListener listener;

    public JumpAdRewardDialog(Activity activity, ContentAdData adData) {
        super(activity);
        this.adData = adData;
        LinearLayout card = DialogViews.card(activity, "体验应用领奖励", adData.getDesc());
        tvRemain = new TextView(activity);
        card.addView(tvRemain);
        updateRemainTime(adData.getDuration());
        Button[] buttons = DialogViews.buttons(card, "去体验", "放弃奖励");
        buttons[0].setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartTask();
            }
        });
        buttons[1].setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onGiveUp();
            }
        });
        setCancelable(false);
        setContentView(card);
    }

    public void setOnRewardActionListener(OnRewardActionListener listener) {
        this.listener = listener;
    }

    /** Seconds the app still has to be used before the reward. */
    public void updateRemainTime(int remainSeconds) {
        tvRemain.setText("还需体验" + remainSeconds + "秒");
    }

    public interface OnRewardActionListener {
        void onGiveUp();

        void onStartTask();
    }
}
