/*
 * Binds each money tree detail entry to a history row, showing its time and its reward with a plus
 * sign and yuan unit.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeDetailBean;

public class MoneyTreeUserHistoryAdapter extends RVAdapter<MoneyTreeDetailBean.Detail> {

    public MoneyTreeUserHistoryAdapter() {
        super(R.layout.layout_item_money_tree_user_history);
    }

    @Override
    public void convert(ViewHolder holder, MoneyTreeDetailBean.Detail detail, int position) {
        holder.setText(R.id.tv_date, detail.getTime());
        // A reward of 0.5 displays as "+0.5元".
        holder.setText(R.id.tv_money, "+" + detail.getReward() + "元");
    }
}
