package com.hz.wzsdk.wzactivities.collectluck.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.wzactivities.R;

/** Shown when the five cards were merged into cash; closing it shows the withdrawal. */
public class LuckyCardComposeDialog extends BaseDialog {

    public LuckyCardComposeDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("福卡合成成功");
        ((TextView) findViewById(R.id.tv_notice_content)).setText("五张福卡已合成现金，快去提现吧~");
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText("去提现");
        confirm.setOnClickListener(v -> dismiss());
    }
}
