package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.wzactivities.R;

/** Shown when the ads left today are fewer than a round takes. */
public class UserDoseFinishDialog extends BaseDialog {

    public UserDoseFinishDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.tv_notice_content)).setText("今日剩余的广告次数不够完成一轮，换个类型试试吧~");
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> dismiss());
    }
}
