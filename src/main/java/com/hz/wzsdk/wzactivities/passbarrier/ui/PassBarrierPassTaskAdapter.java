package com.hz.wzsdk.wzactivities.passbarrier.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierPassTaskBean;

/**
 * The pass tasks: icon, title, text with progress; status 1 shows the go-on button (status1),
 * 2 the claim button (status2), 3 the claimed state. Each button keeps its label as its tag, so the
 * page can put it back after a cool-down.
 */
public class PassBarrierPassTaskAdapter extends RVAdapter<PassBarrierPassTaskBean.PassTaskBean> {

    public PassBarrierPassTaskAdapter() {
        super(R.layout.item_pass_barrier_task);
    }

    @Override
    public void convert(ViewHolder holder, PassBarrierPassTaskBean.PassTaskBean item, int position) {
        ((ImageView) holder.getView(R.id.iv_pass_task_icon)).setImageResource(item.getTaskIcon());
        holder.setText(R.id.tv_pass_task_title, item.getTaskTitle());
        holder.setText(R.id.tv_pass_task_desc, item.getTaskDesc() + "（" + item.getNowPro() + "/" + item.getMaxPro() + "）");
        TextView goOn = holder.getView(R.id.tv_pass_barrier_passtask_item_status1);
        TextView claim = holder.getView(R.id.tv_pass_barrier_passtask_item_status2);
        String goLabel = position == 0 ? "去绑定" : "去过关";
        goOn.setTag(goLabel);
        goOn.setText(goLabel);
        claim.setTag("领取");
        claim.setText(item.getTaskStatus() == 3 ? "已领取" : "领取");
        goOn.setVisibility(item.getTaskStatus() == 1 ? View.VISIBLE : View.GONE);
        claim.setVisibility(item.getTaskStatus() == 1 ? View.GONE : View.VISIBLE);
    }
}
