package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

/**
 * 收益说明: what the total income on the earn pages counts and how gold and cash relate; opened
 * by a tap on the total.
 */
public class IncomeDescDialog extends AdDialog {

    public IncomeDescDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setWindowParams(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_income_explain;
    }

    @Override
    public View getCustomView() {
        LinearLayout content = (LinearLayout) View.inflate(getContext(), getContentLayoutId(), null);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(getContext());
        title.setText("收益说明");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF222222);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        TextView text = new TextView(getContext());
        text.setText("1.累计收益是您在平台完成任务、观看视频等获得的全部奖励，已提现的部分也计算在内；\n"
                + "2.金币可按当日兑换比例兑换为现金；\n"
                + "3.现金达到提现门槛后即可申请提现。");
        text.setTextColor(0xFF444444);
        text.setPadding(0, pad / 2, 0, 0);
        content.addView(text);
        return content;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
