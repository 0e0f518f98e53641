package com.hz.wzsdk.core.entity.realname;

/**
 * The user's real-name record as the backend returns it.
 */
public class WxRealNameBean {
}
