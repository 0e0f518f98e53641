/*
 * Binds each gold amount string into a grid cell and rolls the amount in with animation. The
 * cell's line shows only at every third position.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.RollingText;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.wzactivities.R;

public class MillionMoneyAdapter extends CustomGradViewAdapter<String> {
    public MillionMoneyAdapter(Activity context) {
        super(context, R.layout.layout_million_money_item);
    }

    @Override
    public void bindView(View view, String goldStr, int position) {
        RollingText tvMoney = view.findViewById(R.id.tv_million_money_item_money);
        TextView tvLine = view.findViewById(R.id.tv_million_money_item_line);

        // The line shows at positions 3, 6, 9 and so on. Position 0 and others such as 4 (4 % 3 =
        // 1) hide it, and INVISIBLE keeps its space in the layout.
        if (position == 0 || (position %3 != 0))
            tvLine.setVisibility(View.INVISIBLE);
        else
            tvLine.setVisibility(View.VISIBLE);

        tvMoney.runWithAnimation(goldStr);
    }
}
