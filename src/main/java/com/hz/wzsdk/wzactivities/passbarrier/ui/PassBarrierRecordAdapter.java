package com.hz.wzsdk.wzactivities.passbarrier.ui;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierRewardBean;

/** The rewards of other users: "name(id)：闯关获得" and the gold. */
public class PassBarrierRecordAdapter extends RVAdapter<PassBarrierRewardBean.RecordBean> {

    public PassBarrierRecordAdapter() {
        super(R.layout.layout_item_money_tree_reward);
    }

    @Override
    public void convert(ViewHolder holder, PassBarrierRewardBean.RecordBean item, int position) {
        MultipleTextView text = holder.getView(R.id.tv_username);
        text.setPrefixText(item.getUserName() + "(" + item.getUserId() + ")：闯关获得 ");
        text.setContentText(String.valueOf(item.getGold()));
        text.setSuffixText("金币");
    }
}
