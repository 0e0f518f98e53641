package com.lanmelor;

import com.hz.wzsdk.ui.entity.topic.TopicDetailsListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * A topic's page: its header and one page of its apps, or an error.
 */
public interface TopicDetailView extends BaseView {
    void topicDetailResult(TopicListBean.TopicBean topic, TopicDetailsListBean list, boolean isCache);

    void onError(String message);
}
