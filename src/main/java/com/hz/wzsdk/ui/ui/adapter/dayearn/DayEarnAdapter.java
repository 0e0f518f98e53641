package com.hz.wzsdk.ui.ui.adapter.dayearn;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.dayearn.DayEarnBean;

/**
 * The tasks of a daily earning plan: icon, title, reward, the detail folded to two lines (the
 * full text in tv_dayearn_detail1, shown by a tap) and a "go" button.
 */
public class DayEarnAdapter extends RVAdapter<DayEarnBean.ItemBean> {

    public DayEarnAdapter(Activity activity) {
        super(R.layout.item_day_earn);
        mContext = activity;
    }

    @Override
    public void convert(ViewHolder holder, DayEarnBean.ItemBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getReward());
        holder.setText(R.id.tv_dayearn_detail, item.getDetail());
        holder.setText(R.id.tv_dayearn_detail1, item.getDetail());
        holder.getView(R.id.tv_dayearn_detail).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_dayearn_detail1).setVisibility(View.GONE);
        holder.setText(R.id.tv_dayearn_more, "点击查看详情");
    }
}
