/*
 * Binds one publish task into a RecyclerView row. It shows the icon and name, the sent amount, the
 * earner count, the reward and the remaining count, and it hides the divider under the final row.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzPublishBean;
import com.lanmelor.DensityUtils;

public class KtzPublishTaskListAdapter extends RVAdapter<KtzPublishBean.ListBean> {

    public KtzPublishTaskListAdapter() {
        // Only the layout is passed to the base adapter; mContext is used below for image loading
        // and dp conversion.
        super(R.layout.layout_ktz_publish_task_list_item);
    }

    @Override
    public void convert(ViewHolder holder, KtzPublishBean.ListBean bean, int position) {

        ImageView riv_app_icon = holder.itemView.findViewById(R.id.riv_app_icon);
        TextView tv_app_name = holder.itemView.findViewById(R.id.tv_app_name);
        MultipleTextView tv_already_send = holder.itemView.findViewById(R.id.tv_already_send);
        MultipleTextView tv_earn_people = holder.itemView.findViewById(R.id.tv_earn_people);
        MultipleTextView tv_reward = holder.itemView.findViewById(R.id.tv_reward);
        MultipleTextView tv_left_num = holder.itemView.findViewById(R.id.tv_left_num);
        View line = holder.itemView.findViewById(R.id.line);

        tv_app_name.setText(bean.getTaskName());
        // The corner radius is 10 dp, resolved against mContext.
        GlideUtils.with(mContext, bean.getIconPath(), riv_app_icon, DensityUtils.dp2px(mContext, 10f));
        tv_already_send.setContentText(bean.getShowAmountStr());
        // The numeric count is turned into a String before it is shown.
        tv_earn_people.setContentText(String.valueOf(bean.getShowNum()));
        // The reward text gets a leading plus sign, so "5.00" is shown as "+5.00".
        tv_reward.setContentText("+" + bean.getTotalRewardStr());
        // The remaining count goes into the suffix part of this view, not its content part.
        tv_left_num.setSuffixText(String.valueOf(bean.getRemainNum()));

        // hide the divider under the last item
        line.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

    }
}
