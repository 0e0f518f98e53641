package com.hz.wzsdk.ui.ui.adapter.culling;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;

/**
 * A horizontal row of recommended apps of the home page: icon, name and the total reward shown.
 */
public class CullingRecommondAdapter extends RVAdapter<RecListBean.RecBean> {

    public CullingRecommondAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, RecListBean.RecBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getAppName());
        holder.setText(R.id.tv_desc, item.getTotalShowRewardAmount());
    }
}
