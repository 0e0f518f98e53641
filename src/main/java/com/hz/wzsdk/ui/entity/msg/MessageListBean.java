package com.hz.wzsdk.ui.entity.msg;

import java.util.List;

/**
 * The message types of the message centre (daily, system, official, activity and welfare).
 */
public class MessageListBean {
    private List<MessageTypeBean> list;

    public List<MessageTypeBean> getList() {
        return list;
    }

    public static class MessageTypeBean {
        private int typeId;
        private String typeName;
        private String icon;
        private int unReadNum;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIcon() {
            return icon;
        }

        public int getUnReadNum() {
            return unReadNum;
        }
    }
}
