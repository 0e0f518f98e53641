package com.hz.wzsdk.ui.entity.msg;

import java.util.List;

/**
 * One page of the user's messages of one type.
 */
public class MessageBean {
    private List<MsgBean> msgList;

    public List<MsgBean> getMsgList() {
        return msgList;
    }

    public static class MsgBean {
        private int msgId;
        private int typeId;
        private String title;
        private String content;
        private String icon;
        private String createTime;
        private int isRead;

        public int getMsgId() {
            return msgId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
