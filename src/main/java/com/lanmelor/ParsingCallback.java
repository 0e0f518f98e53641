/*
 * Subclasses parse an OkHttp Response into T, accept a parsed T with its id, and handle failures.
 */
package com.lanmelor;

import okhttp3.Response;

/**
 * 自定义回调函数，用于解析结果
 */
public abstract class ParsingCallback<T> {
    public abstract T parseResponse(Response response, final int id);

    public abstract void onSuccess(T response, final int id);

    public abstract void onFailure(Exception e);
}
