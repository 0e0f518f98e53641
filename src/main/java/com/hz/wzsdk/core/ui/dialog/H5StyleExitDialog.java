package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Asks before leaving an activity page (H5, RN or invite): "离开" finishes it (onFinish), "继续"
 * stays. The message is the page's own text.
 */
public class H5StyleExitDialog extends BaseDialog {

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnExitListener extends OnFinishListener {
    }

    public H5StyleExitDialog(Activity activity, String message, final OnFinishListener listener) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "确定要离开吗？",
                TextUtils.isEmpty(message) || message.matches("[A-Z_]+") ? "奖励还没领完，现在离开将错过奖励哦" : message);
        Button[] buttons = DialogViews.buttons(card, "继续", "离开");
        buttons[0].setOnClickListener(DialogViews.dismiss(this));
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
