package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Explains the permissions the app asks for next; either button goes on to the system request
 * (the caller decides).
 */
public class PermissionDialog extends BaseDialog {

    public interface OnPermissionCallback {
        void onOk();

        void onCancel();
    }

    public PermissionDialog(Activity activity, final OnPermissionCallback callback) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity, "权限申请",
                "为了正常使用签到、提现和视频奖励等功能，需要获取设备信息、存储和位置权限。");
        Button[] buttons = DialogViews.buttons(card, "允许", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onOk();
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
