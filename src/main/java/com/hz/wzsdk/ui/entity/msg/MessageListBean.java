package com.hz.wzsdk.ui.entity.msg;

/**
 * The message types of the message centre.
 */
public class MessageListBean {
}
