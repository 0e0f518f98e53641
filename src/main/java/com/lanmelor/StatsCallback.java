package com.lanmelor;

/**
 * Result of a task wall request (AdService, BuildConfig): the response body, or why it failed. It is
 * an HttpCallback2, so HttpUtil2 and AdHttpManager deliver to it; their onFailure is its onError.
 */
public interface StatsCallback extends HttpCallback2 {
    void onError(String errorMsg);

    @Override
    default void onFailure(String error) {
        onError(error);
    }
}
