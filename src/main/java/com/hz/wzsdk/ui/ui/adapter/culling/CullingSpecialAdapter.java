package com.hz.wzsdk.ui.ui.adapter.culling;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * The topics row of the home page: picture, title and description of each topic.
 */
public class CullingSpecialAdapter extends RVAdapter<TopicListBean.TopicBean> {

    public CullingSpecialAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, TopicListBean.TopicBean item, int position) {
        GlideUtils.with(mContext, item.getImgPath(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDescription());
    }
}
