package com.hz.wzsdk.ui.entity.msg;

/**
 * One message with its detail.
 */
public class MessageDetailWrapperBean {
}
