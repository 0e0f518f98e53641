package com.hz.wzsdk.ui.entity.topic;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.util.List;

/**
 * One page of topics (/app/api/wz/app/topic/list); TopicBean is also the header of a topic's
 * detail page (/app/api/wz/app/topic/detail).
 */
public class TopicListBean {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
    }

    public static class TopicBean extends AdAdapterBean {
        private int topicId;
        private String imgPath;
        private String title;
        private String description;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
