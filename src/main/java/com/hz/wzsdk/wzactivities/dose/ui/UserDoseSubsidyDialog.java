package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.wzactivities.R;

/** The subsidy paid when an ad type's rounds cannot be finished any more today. */
public class UserDoseSubsidyDialog extends BaseDialog {

    public UserDoseSubsidyDialog(Activity activity, String reward) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("获得补贴");
        ((TextView) findViewById(R.id.tv_notice_content)).setText("+" + reward);
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText("开心收下");
        confirm.setOnClickListener(v -> dismiss());
    }
}
