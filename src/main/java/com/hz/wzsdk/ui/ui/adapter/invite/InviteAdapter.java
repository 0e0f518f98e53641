package com.hz.wzsdk.ui.ui.adapter.invite;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * The invite tasks (what inviting earns), one line each: the task and its reward.
 */
public class InviteAdapter<T> extends RVAdapter<T> {

    @Override
    public View getItemView() {
        TextView tv = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        String text;
        if (item instanceof InviteConfigBean.TaskBean) {
            InviteConfigBean.TaskBean task = (InviteConfigBean.TaskBean) item;
            text = task.getTitle() + "  +" + task.getRewardAmount() + "元";
        } else {
            text = String.valueOf(item);
        }
        ((TextView) holder.itemView).setText(text);
    }
}
