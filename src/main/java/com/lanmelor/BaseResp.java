package com.lanmelor;

/**
 * Base of the responses Douyin hands back through the open API: the result code and message.
 */
public class BaseResp {
    public int errorCode;
    public String errorMsg;
}
