package com.hz.wzsdk.wzactivities.passbarrier.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.wzactivities.R;

/** The gold of a passed level or task; "continue" plays the next level, closing only refreshes. */
public class PassBarrierNoticeDialog extends BaseDialog {

    public PassBarrierNoticeDialog(Activity activity, int goldNum, OnNoticeListener listener) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("闯关成功");
        ((TextView) findViewById(R.id.tv_notice_content)).setText("+" + goldNum + "金币");
        TextView next = findViewById(R.id.tv_notice_confirm);
        next.setText("继续闯关");
        next.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        TextView close = findViewById(R.id.tv_notice_cancel);
        close.setVisibility(View.VISIBLE);
        close.setText("开心收下");
        close.setOnClickListener(v -> {
            dismiss();
            listener.onDismiss();
        });
    }

    public interface OnNoticeListener {
        void onDismiss();

        void onConfirm();
    }
}
