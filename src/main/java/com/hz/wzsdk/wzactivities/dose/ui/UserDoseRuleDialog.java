package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.wzactivities.R;

/** The activity's rules. */
public class UserDoseRuleDialog extends BaseDialog {

    public UserDoseRuleDialog(Activity activity, String ruleInfo) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("活动规则");
        ((TextView) findViewById(R.id.tv_notice_content)).setText(ruleInfo);
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> dismiss());
    }
}
