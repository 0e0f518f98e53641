package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * The privacy notice shown before first use: agreeing (onOk) lets the app go on, refusing
 * (onCancel) leaves it. It cannot be dismissed otherwise.
 */
public class PrivacyDialog extends BaseDialog {

    public interface OnPrivacyCallback {
        void onOk();

        void onCancel();
    }

    public PrivacyDialog(Activity activity, final OnPrivacyCallback callback) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity, "用户协议与隐私政策",
                "感谢您使用本应用。请您仔细阅读《用户协议》与《隐私政策》，我们会按其说明收集和使用必要的信息，为您提供服务。点击“同意”即表示您已阅读并同意上述协议。");
        Button[] buttons = DialogViews.buttons(card, "同意", "不同意");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onOk();
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCancel();
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
