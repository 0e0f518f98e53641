package com.lanmelor;

/**
 * Callback that signals success without a result value, or failure with its cause.
 */
public interface ResultCallback4 {

    /**
     * 请求成功回调
     */
    void onSuccess();

    /**
     * 请求失败回调
     * @param throwable 错误异常
     */
    void onError(Throwable throwable);
}
