package com.lanmelor;

import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * The topic list page: a page of topics (null with isCache true when there is none) or an error.
 */
public interface TopicListView extends BaseView {
    void topicResult(TopicListBean topicList, boolean isCache);

    void onError(String message);
}
