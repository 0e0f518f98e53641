package com.hz.wzsdk.core.ui.adapter;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

/**
 * Apps whose daily sign-in pays: icon, name, amount and a button (tv_operate) saying whether
 * today's sign-in in that app is done (status 1).
 */
public class EarnSignTaskMoreAdapter extends RVAdapter<AppSignTaskListBean.AppSignTaskBean> {

    public EarnSignTaskMoreAdapter() {
        super(R.layout.item_wz_task);
    }

    @Override
    public void convert(ViewHolder holder, AppSignTaskListBean.AppSignTaskBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getAppName());
        holder.setText(R.id.tv_desc, "+" + item.getAmount() + "元");
        holder.setText(R.id.tv_operate, item.getStatus() == 1 ? "已签到" : "去签到");
    }
}
