/*
 * Binds each money tree reward record to one row, building a single three-part MultipleTextView: a
 * prefix with the user name and id, the reward amount in bold, and a yuan suffix.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeListBean;
import com.lanmelor.DensityUtils;

public class MoneyTreeRewardAdapter extends RVAdapter<MoneyTreeListBean.MoneyTreeBean> {

    public MoneyTreeRewardAdapter() {
        super(R.layout.layout_item_money_tree_reward);
    }

    @Override
    public void convert(ViewHolder holder, MoneyTreeListBean.MoneyTreeBean bean, int position) {
        // Records with a null or empty user name are shown under the fallback visitor label
        // instead.
        String userName = "游客";
        if (!TextUtils.isEmpty(bean.getUserName()))
            userName = bean.getUserName();
        MultipleTextView tvUserName = holder.getView(R.id.tv_username);
        // Name and id form the prefix, e.g. name "A" with id 7 gives "A(7)：施肥获得奖励 " before the
        // reward.
        tvUserName.setPrefixText(userName + "(" + bean.getUserId() + ")：施肥获得奖励 ");
        tvUserName.setPrefixTextColor(ResUtils.getColor(R.color.hzwz_color_744644));
        // Sizes are converted from dp to pixels, so the prefix and suffix use 14dp and the reward
        // 16dp.
        tvUserName.setPrefixTextSize(DensityUtils.dpToPx(mContext, 14.0F));
        tvUserName.setContentText(bean.getReward());
        tvUserName.setContentTextColor(ResUtils.getColor(R.color.hzwz_color_fa826a));
        tvUserName.setContentTextSize(DensityUtils.dpToPx(mContext,16.0F));
        tvUserName.setContentTextStyle(Typeface.BOLD);
        tvUserName.setSuffixText("元");
        tvUserName.setSuffixTextColor(ResUtils.getColor(R.color.hzwz_color_744644));
        tvUserName.setSuffixTextSize(DensityUtils.dpToPx(mContext, 14.0F));
    }
}
