package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Shown when permissions were refused: "去设置" asks again (onConfer), "取消" gives up (onIgnore).
 * With mustRequest the dialog cannot be dismissed otherwise.
 */
public class PermissionRefuseDialog extends BaseDialog {

    public interface OnPermissionRefuseDialogCallback {
        void onConfer();

        void onIgnore();
    }

    public PermissionRefuseDialog(Activity activity, OnPermissionRefuseDialogCallback callback) {
        this(activity, null, false, callback);
    }

    public PermissionRefuseDialog(Activity activity, String desc, OnPermissionRefuseDialogCallback callback) {
        this(activity, desc, false, callback);
    }

    public PermissionRefuseDialog(Activity activity, String desc, boolean mustRequest, final OnPermissionRefuseDialogCallback callback) {
        super(activity);
        setCancelable(!mustRequest);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity, "权限被拒绝",
                TextUtils.isEmpty(desc) ? "缺少必要的权限，部分功能无法使用，请在设置中开启。" : desc);
        Button[] buttons = DialogViews.buttons(card, "去设置", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onConfer();
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onIgnore();
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
