package com.hz.wzsdk.ui.ui.adapter.novice;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.TaskInfo;
import com.hz.wzsdk.ui.R;

/**
 * The newcomer tasks; the button (tv_operate) says what a tap does for the task's status.
 */
public class NoviceTaskAdapter extends RVAdapter<TaskInfo> {

    public NoviceTaskAdapter() {
        super(R.layout.item_wz_task);
    }

    @Override
    public void convert(ViewHolder holder, TaskInfo item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, "+" + item.getRewardAmount() + (item.getCurrencyType() == 2 ? "元" : "金币"));
        String operate;
        switch (item.getStatus()) {
            case 0:
                operate = "解锁";
                break;
            case 1:
                operate = "去完成";
                break;
            case 2:
                operate = "领取";
                break;
            default:
                operate = "已完成";
                break;
        }
        holder.setText(R.id.tv_operate, operate);
    }
}
