package com.hz.wzsdk.ui.entity.msg;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageBean {
    private List<Object> msgList;

    public List<Object> getMsgList() {
        return msgList;
    }
}
