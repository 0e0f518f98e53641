package com.hz.wzsdk.common.http;

/**
 * Typed reply of the custom services (WzApiService): {"code": 200, "msg": "...", "data": T}.
 */
public class BaseRestfulResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
