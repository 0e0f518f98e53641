package com.hz.wzsdk.wzactivities.collectluck.ui;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectLuckStateBean;

/** The withdrawals of merged card sets by other users: "name(id)：集齐福卡提现" and the amount. */
public class CollectLuckRewardAdapter extends RVAdapter<CollectLuckStateBean.RewardBean> {

    public CollectLuckRewardAdapter() {
        super(R.layout.layout_item_money_tree_reward);
    }

    @Override
    public void convert(ViewHolder holder, CollectLuckStateBean.RewardBean item, int position) {
        MultipleTextView text = holder.getView(R.id.tv_username);
        text.setPrefixText(item.getUserName() + "(" + item.getUserId() + ")：集齐福卡提现 ");
        text.setContentText(item.getReward());
        text.setSuffixText("元");
    }
}
