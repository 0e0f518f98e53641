package com.bririvan.sdk.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A message dialog with a left button that runs the given action and a right button that only
 * closes it. Empty button texts fall back to "关闭" / "继续观看".
 */
public class CustomDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String rightText = "继续观看";
    private String leftText = "关闭";
    private onLeftClickListener leftListener;
    private android.content.DialogInterface.OnDismissListener dismissListener;

    public interface onLeftClickListener {
        void onClick();
    }

    public CustomDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CustomDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public CustomDialog setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightText = text;
        }
        return this;
    }

    public CustomDialog setLeftClickListener(String text, onLeftClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            leftText = text;
        }
        leftListener = listener;
        return this;
    }

    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        builder.setNegativeButton(leftText, (d, which) -> {
            if (leftListener != null) {
                leftListener.onClick();
            }
        });
        builder.setPositiveButton(rightText, (d, which) -> d.dismiss());
        builder.setOnDismissListener(dismissListener);
        dialog = builder.show();
    }
}
