package com.hz.wzsdk.ui.ui.adapter.exchange;

import android.app.Activity;
import android.view.View;

import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.GoldExchangeRecordListBean;

/**
 * The latest gold exchanges: the gold given, the cash got and when.
 */
public class GoldExchangeRecordAdapter extends AdRVAdapter<GoldExchangeRecordListBean.GoldExchangeRecordBean> {

    public GoldExchangeRecordAdapter(Activity activity) {
        super(activity, R.layout.layout_withdrawal_record_item);
    }

    @Override
    protected GoldExchangeRecordListBean.GoldExchangeRecordBean newAdItem() {
        return new GoldExchangeRecordListBean.GoldExchangeRecordBean();
    }

    @Override
    public void convert(ViewHolder holder, GoldExchangeRecordListBean.GoldExchangeRecordBean item, int position) {
        holder.setText(R.id.ctv_name, item.getGold() + "金币兑换")
                .setText(R.id.tv_amount, "+" + item.getShowAmount() + "元")
                .setText(R.id.tv_time, item.getCreateTime());
        holder.getView(R.id.iv_icon).setVisibility(View.GONE);
        holder.getView(R.id.tv_fee).setVisibility(View.GONE);
        holder.getView(R.id.iv_status).setVisibility(View.GONE);
        holder.getView(R.id.iv_tips).setVisibility(View.GONE);
        holder.getView(R.id.tv_tips2).setVisibility(View.GONE);
    }
}
