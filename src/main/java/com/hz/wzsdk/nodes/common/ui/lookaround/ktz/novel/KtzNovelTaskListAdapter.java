/*
 * Fills one grid cell of the novel task list from a KtzNovelBean.ListBean. bindView loads the
 * cover image with rounded corners and fills the platform label, provider name and task title. It
 * looks up every view by id on each call, so the item layout must keep these ids.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.novel;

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

public class KtzNovelTaskListAdapter extends CustomGradViewAdapter<KtzNovelBean.ListBean> {

    public KtzNovelTaskListAdapter(Context mContext) {
        // The same item layout is used by KtzPromotionTaskListAdapter, so both adapters depend on
        // the same view ids in it.
        super(mContext, R.layout.layout_ktz_novel_task_list_item);
    }

    @Override
    public void bindView(View view, KtzNovelBean.ListBean item, int position) {

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        ShapeTextView stv_type = view.findViewById(R.id.stv_type);
        ShapeTextView stv_from = view.findViewById(R.id.stv_from);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ShapeTextView tv_content = view.findViewById(R.id.tv_content);

        // The corner radius comes from the dp_10 dimension resource, truncated from float to whole
        // pixels by the int cast.
        GlideUtils.with(mContext, item.getMaterialCover(), iv_icon, (int) ResUtils.getDimens(R.dimen.dp_10));

        // Only platformType 1, 2 and 3 have a label. Any other value clears stv_type, so a reused
        // cell does not keep the previous item's label.
        if (1 == item.getPlatformType()) {
            stv_type.setText("快手");
        } else if (2 == item.getPlatformType()) {
            stv_type.setText("抖音");
        } else if (3 == item.getPlatformType()) {
            stv_type.setText("视频号");
        } else {
            stv_type.setText("");
        }

        stv_from.setText(item.getProviderName());
        tv_title.setText(item.getTaskName());
    }
}
