package com.hz.wzsdk.ui.ui.adapter.product;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;

/**
 * What users recently earned with this app, one line each: "name(ID:id) content +reward".
 */
public class ProductDynamicAdapter extends RVAdapter<DiscoverDynamicRankBean.RankListBean> {

    @Override
    public View getItemView() {
        TextView tv = new TextView(mContext);
        int pad = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverDynamicRankBean.RankListBean item, int position) {
        String reward = item.getCurrencyType() == 1 ? item.getShowGold() + "金币" : item.getShowAmount() + "元";
        ((TextView) holder.itemView).setText(item.getUserName() + "(ID:" + item.getUserId() + ") "
                + item.getContent() + (item.getGroupType() != 4 ? " +" + reward : ""));
    }
}
