package com.lanmelor;

/**
 * Base of the requests the app sends to Douyin through the open API.
 */
public abstract class BaseReq {
}
