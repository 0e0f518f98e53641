package com.hz.wzsdk.ui.ui.adapter.topic;

import android.app.Activity;
import android.widget.ImageView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * The topic list (two columns): picture, title and description of each topic, with feed ads
 * between them.
 */
public class TopicVerticalRVAdapter extends AdRVAdapter<TopicListBean.TopicBean> {

    public TopicVerticalRVAdapter(Activity activity) {
        super(activity, R.layout.layout_topic_list_item);
    }

    @Override
    protected TopicListBean.TopicBean newAdItem() {
        return new TopicListBean.TopicBean();
    }

    @Override
    public void convert(ViewHolder holder, TopicListBean.TopicBean item, int position) {
        GlideUtils.with(mContext, item.getImgPath(), (ImageView) holder.getView(R.id.riv_topic_icon), 8);
        holder.setText(R.id.tv_topic_name, item.getTitle());
        holder.setText(R.id.ctv_topic_desc, item.getDescription());
    }
}
