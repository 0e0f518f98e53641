/*
 * Binds each task row with its name, its detail and its progress as finishNum/totalNum. It then
 * picks one of three status views from the task status and hides the divider on the last row.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.million.entity.MillionTaskBean;

public class MillionTaskAdapter extends RVAdapter<MillionTaskBean.MillionTaskItemBean> {

    public MillionTaskAdapter() {
        super(R.layout.layout_million_task_item);
    }

    @Override
    public void convert(ViewHolder holder, MillionTaskBean.MillionTaskItemBean item, int position) {
        TextView title = holder.getView(R.id.tv_million_task_item_title);
        TextView tips = holder.getView(R.id.tv_million_task_item_detail);

        TextView tvProgress = holder.getView(R.id.tv_million_task_item_progress);
        TextView tvFinishStatus = holder.getView(R.id.tv_million_task_item_status_nofinish);
        TextView tvOutStatus = holder.getView(R.id.tv_million_task_item_status_finish);
        TextView tvReceiveStatus = holder.getView(R.id.tv_million_task_item_status_receive);
        LinearLayout llReceiveStatus = holder.getView(R.id.ll_million_task_item_status_receive);
        ImageView ivReceiveStatus = holder.getView(R.id.iv_million_task_item_status_receive);

        TextView tvLine = holder.getView(R.id.tv_million_task_item_line);


        title.setText(item.getName());
        tips.setText(item.getTaskDetail());

        // For example, a task with 3 of 5 finished displays 3/5.
        tvProgress.setText(item.getFinishNum() + "/" + item.getTotalNum());
        // Status 2 shows the view bound to the finish id, and status 1 shows the receive layout.
        // Any other value, such as 0, shows the view bound to the nofinish id. Each branch sets
        // all three views, so exactly one is visible even on a reused row.
        if (item.getStatus() == 2) {
            tvFinishStatus.setVisibility(View.GONE);
            llReceiveStatus.setVisibility(View.GONE);
            tvOutStatus.setVisibility(View.VISIBLE);
        } else {
            if (item.getStatus() == 1) {
                tvFinishStatus.setVisibility(View.GONE);
                llReceiveStatus.setVisibility(View.VISIBLE);
                tvOutStatus.setVisibility(View.GONE);
            } else {
                tvFinishStatus.setVisibility(View.VISIBLE);
                llReceiveStatus.setVisibility(View.GONE);
                tvOutStatus.setVisibility(View.GONE);
            }
        }

        // getDataSize() - 1 is the last row, so a list of 4 hides the line only at position 3.
        if (position == getDataSize() - 1) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }
    }
}
