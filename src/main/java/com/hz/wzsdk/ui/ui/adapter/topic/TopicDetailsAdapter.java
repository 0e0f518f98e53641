package com.hz.wzsdk.ui.ui.adapter.topic;

import android.app.Activity;
import android.widget.ImageView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.topic.TopicDetailsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of a topic: icon, name, brief, tags, total reward and a download button per app.
 */
public class TopicDetailsAdapter extends AdRVAdapter<TopicDetailsListBean.TopicDetailsBean> {

    public TopicDetailsAdapter(Activity activity) {
        super(activity, R.layout.layout_library_list_item);
    }

    @Override
    protected TopicDetailsListBean.TopicDetailsBean newAdItem() {
        return new TopicDetailsListBean.TopicDetailsBean();
    }

    @Override
    public void convert(ViewHolder holder, TopicDetailsListBean.TopicDetailsBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.riv_app_icon), 8);
        holder.setText(R.id.ctv_app_name, item.getAppName());
        holder.setText(R.id.ctv_brief, item.getAppBrif());
        holder.setText(R.id.tv_total_reward, item.getTotalShowRewardAmount());
        List<String> tags = new ArrayList<>();
        if (item.getTags() != null) {
            for (Tag tag : item.getTags()) {
                tags.add(tag.getName());
            }
        }
        ((TagListView) holder.getView(R.id.rcv_tags)).setData(tags);
        ((AppDownloadButton) holder.getView(R.id.ad_btn_down)).bindAppInfo(item.getAppId(), item.getPackageName(), 0,
                item.getAppName(), item.getAppIcon(), item.getAppDownUrl(), 0);
    }
}
