package com.hz.wzsdk.nodes.common.ui.daily;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * Asks whether to swap a sign-in task for another one: "更换" closes the dialog and calls update()
 * (the caller submits the change), "取消" only closes it.
 */
public class SignUpdateTaskDialog extends BaseDialog {

    public interface OnUpdateListener {
        void update();
    }

    public interface UpdateCallback extends OnUpdateListener {
    }

    public SignUpdateTaskDialog(Activity activity, ChangeTaskBean bean, final OnUpdateListener listener) {
        super(activity);
        String msg = bean == null || TextUtils.isEmpty(bean.getMsg()) ? "确定更换当前签到任务吗？" : bean.getMsg();
        LinearLayout card = DialogViews.card(activity, "更换任务", msg);
        Button[] buttons = DialogViews.buttons(card, "更换", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.update();
                }
            }
        });
        buttons[1].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
