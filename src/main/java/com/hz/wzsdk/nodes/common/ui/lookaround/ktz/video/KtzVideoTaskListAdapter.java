/*
 * Binds each task cell of the grid from one list item: the cover image, a platform label chosen
 * from the platform type, the provider name and the task name, each view found by id on the cell
 * view passed in.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzNovelBean;

public class KtzVideoTaskListAdapter extends CustomGradViewAdapter<KtzNovelBean.ListBean> {

    public KtzVideoTaskListAdapter(Context context) {
        // Every cell inflates layout_ktz_novel_task_list_item, so each id looked up in bindView
        // must exist in that layout.
        super(context, R.layout.layout_ktz_novel_task_list_item);
    }

    /**
     * A platform type outside 1 to 3 clears stv_type, so a reused cell does not keep the previous
     * item's label.
     */
    @Override
    public void bindView(View convertView, KtzNovelBean.ListBean data, int position) {
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        ShapeTextView stv_type = (ShapeTextView) convertView.findViewById(R.id.stv_type);
        ShapeTextView stv_from = (ShapeTextView) convertView.findViewById(R.id.stv_from);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        ShapeTextView tv_content = (ShapeTextView) convertView.findViewById(R.id.tv_content);

        // The cover loads through GlideUtils with the dp_10 dimension truncated to an int.
        GlideUtils.with(mContext, data.getMaterialCover(), iv_icon, (int) ResUtils.getDimens(R.dimen.dp_10));
        // platform type: 1 = Kuaishou, 2 = Douyin, 3 = WeChat Channels
        if (1 == data.getPlatformType()) {
            stv_type.setText("快手");
        } else if (2 == data.getPlatformType()) {
            stv_type.setText("抖音");
        } else if (3 == data.getPlatformType()) {
            stv_type.setText("视频号");
        } else {
            stv_type.setText("");
        }

        // Provider and task names are set on every bind, so a reused cell never keeps the previous
        // item's text in these two fields.
        stv_from.setText(data.getProviderName());
        tv_title.setText(data.getTaskName());
    }
}
