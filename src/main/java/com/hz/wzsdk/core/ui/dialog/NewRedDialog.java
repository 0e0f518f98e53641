package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * The new-user red packet: the total it holds and a button to open it (onClick). The listener
 * also hears when it shows and closes.
 */
public class NewRedDialog extends BaseDialog {
    private NewRedDialogListener listener;

    public interface NewRedDialogListener {
        void onClick();

        void onShow();

        void onDismiss();
    }

    public NewRedDialog(Activity activity, String totalAmount) {
        super(activity);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity, "新人红包", "最高可得 " + totalAmount + " 元");
        DialogViews.buttons(card, "立即领取")[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }

    public void setOnActionListener(NewRedDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void dismiss() {
        boolean showing = isShowing();
        super.dismiss();
        if (showing && listener != null) {
            listener.onDismiss();
        }
    }
}
