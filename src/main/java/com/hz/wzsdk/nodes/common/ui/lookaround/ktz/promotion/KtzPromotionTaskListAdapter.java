/*
 * Fills one grid cell of the promotion plan list from a PromotionPlanBean.ListBean, showing the
 * task icon, a platform label, the provider name and the task title.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.promotion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromotionPlanBean;

public class KtzPromotionTaskListAdapter extends CustomGradViewAdapter<PromotionPlanBean.ListBean> {

    public KtzPromotionTaskListAdapter(Context mContext) {
        // Reuses the novel task item layout, so the ids looked up in bindView must stay in that
        // layout.
        super(mContext, R.layout.layout_ktz_novel_task_list_item);
    }

    @Override
    public void bindView(View view, PromotionPlanBean.ListBean item, int position) {


        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        ShapeTextView stv_type = view.findViewById(R.id.stv_type);
        ShapeTextView stv_from = view.findViewById(R.id.stv_from);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ShapeTextView tv_content = view.findViewById(R.id.tv_content);

        // The image comes from getTaskIcon rather than a cover field, and the corner radius is the
        // dp_10 dimension truncated to int.
        GlideUtils.with(mContext, item.getTaskIcon(), iv_icon, (int) ResUtils.getDimens(R.dimen.dp_10));

        // Every item gets the same fixed label; no field of the bean is consulted.
        stv_type.setText("抖音");
        stv_from.setText(item.getProviderName());
        tv_title.setText(item.getTaskName());




    }
}
