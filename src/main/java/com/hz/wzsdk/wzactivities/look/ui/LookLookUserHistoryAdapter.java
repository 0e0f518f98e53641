/*
 * Fills each history row with the entry's time and its reward. The reward gets a "+" before it and
 * "元" after it, so a reward of 0.5 shows as "+0.5元".
 */
package com.hz.wzsdk.wzactivities.look.ui;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.look.entity.LookUserHistoryBean;

public class LookLookUserHistoryAdapter extends RVAdapter<LookUserHistoryBean.UserHistoryBean> {
    public LookLookUserHistoryAdapter() {
        super(R.layout.layout_item_look_look_user_history);
    }

    @Override
    public void convert(ViewHolder helper, LookUserHistoryBean.UserHistoryBean item, int position) {
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_money, "+" + item.getReward() + "元");
    }
}
