package com.hz.wzsdk.ui.entity.topic;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * One page of a topic's apps (/app/api/wz/app/topic/app-list).
 */
public class TopicDetailsListBean {
    private List<TopicDetailsBean> list;

    public List<TopicDetailsBean> getList() {
        return list;
    }

    public void setList(List<TopicDetailsBean> list) {
        this.list = list;
    }

    public static class TopicDetailsBean extends ProductBean {
    }
}
