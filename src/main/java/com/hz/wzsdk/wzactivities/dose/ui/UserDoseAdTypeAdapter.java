package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseConfigBean;

/** One row per ad type of the activity: its name, today's rounds and the watch button (tv_watch_ad_reward). */
public class UserDoseAdTypeAdapter extends RVAdapter<UserDoseConfigBean.ConfigBean> {

    public UserDoseAdTypeAdapter(Activity activity) {
        super(R.layout.item_user_dose_ad_type);
    }

    @Override
    public void convert(ViewHolder holder, UserDoseConfigBean.ConfigBean item, int position) {
        holder.setText(R.id.tv_dose_name, item.getName());
        holder.setText(R.id.tv_dose_progress, "今日进度 " + item.getFinishNum() + "/" + item.getTotalNum() + "  奖励 " + item.getReward());
    }
}
