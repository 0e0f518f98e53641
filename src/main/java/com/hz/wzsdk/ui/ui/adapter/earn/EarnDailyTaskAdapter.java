package com.hz.wzsdk.ui.ui.adapter.earn;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily or the achievement tasks (showTaskType names the list): title, reward and a button
 * (tv_operate) by status (0 to do, 1 in progress, 2 reward to claim, 3 done). With status 1 the
 * list stands alone on the page (no achievement list): changeData then puts the finished tasks
 * last.
 */
public class EarnDailyTaskAdapter extends RVAdapter<DailyOrAchieveBean> {
    /** The task type the page's cool-down keys this list by (e.g. COOLING_DAILY_TASKS). */
    private final String mShowTaskType;
    private int mStatus;

    public EarnDailyTaskAdapter(String showTaskType) {
        super(R.layout.item_wz_task);
        mShowTaskType = showTaskType;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void changeData() {
        if (mStatus == 1) {
            List<DailyOrAchieveBean> open = new ArrayList<>();
            List<DailyOrAchieveBean> done = new ArrayList<>();
            for (DailyOrAchieveBean bean : mData) {
                (bean.getStatus() == 3 ? done : open).add(bean);
            }
            open.addAll(done);
            mData.clear();
            mData.addAll(open);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, DailyOrAchieveBean item, int position) {
        GlideUtils.with(mContext, item.getIconUrl(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getRewardDesc());
        String operate;
        switch (item.getStatus()) {
            case 1:
                operate = "进行中";
                break;
            case 2:
                operate = "领取";
                break;
            case 3:
                operate = "已完成";
                break;
            default:
                operate = "去完成";
                break;
        }
        holder.setText(R.id.tv_operate, operate);
    }
}
