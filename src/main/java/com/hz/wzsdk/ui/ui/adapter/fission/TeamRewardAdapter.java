package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.TeamRewardListBean;

/**
 * The team rewards, one a day: who, what and when.
 */
public class TeamRewardAdapter extends RVAdapter<TeamRewardListBean.ListBean> {
    private final Activity mActivity;

    public TeamRewardAdapter(Activity activity) {
        super(R.layout.layout_item_team_reward);
        mActivity = activity;
    }

    @Override
    public void convert(ViewHolder holder, TeamRewardListBean.ListBean item, int position) {
        GlideUtils.with(mActivity, item.getAvatar(), (ImageView) holder.getView(R.id.iv_user_icon), -1, R.drawable.ic_setting_avatar);
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_reward, "+" + item.getReward())
                .setText(R.id.tv_time, item.getTime());
    }
}
