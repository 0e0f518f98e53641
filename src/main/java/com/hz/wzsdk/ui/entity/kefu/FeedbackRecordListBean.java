package com.hz.wzsdk.ui.entity.kefu;

import java.util.List;

/**
 * The user's feedback history: what was sent, when, and the service's reply (empty until it
 * answers).
 */
public class FeedbackRecordListBean {
    private List<FeedbackRecordBean> list;

    public List<FeedbackRecordBean> getList() {
        return list;
    }

    public static class FeedbackRecordBean {
        private String content;
        private String contact;
        private String createTime;
        private String reply;

        public String getContent() {
            return content;
        }

        public String getContact() {
            return contact;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReply() {
            return reply;
        }
    }
}
