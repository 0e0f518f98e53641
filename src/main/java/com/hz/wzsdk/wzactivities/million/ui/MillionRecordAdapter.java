/*
 * Renders each prize-pool reward record as a line of the form name(id)：在奖池瓜分, followed by the gold
 * amount and a gold suffix. Every row except the last has a divider under it.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.million.entity.MillionRewardBean;

public class MillionRecordAdapter extends RVAdapter<MillionRewardBean.RewardItemBean> {

    public MillionRecordAdapter() {
        super(R.layout.layout_million_record_item);
    }

    @Override
    public void convert(ViewHolder holder, MillionRewardBean.RewardItemBean item, int position) {
        MultipleTextView tvUsrname = holder.getView(R.id.tv_million_record_item_username);
        TextView tvline = holder.getView(R.id.tv_million_record_item_line);

        tvUsrname.setPrefixText(item.getUserName() + "(" + item.getUserId() + ")" + "：" + "在奖池瓜分");
        tvUsrname.setContentText("" + item.getGold());
        tvUsrname.setSuffixText("金币");

        // With 5 records, the row at position 4 hides its divider. The else branch restores the
        // divider when a reused row lands on an earlier position.
        if (position == getDataSize() -1) {
            tvline.setVisibility(View.GONE);
        } else {
            tvline.setVisibility(View.VISIBLE);
        }
    }
}
