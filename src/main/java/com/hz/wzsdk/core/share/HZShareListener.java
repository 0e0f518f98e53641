package com.hz.wzsdk.core.share;

/**
 * Steps of one share: started, done, failed (with a message) or cancelled.
 */
public interface HZShareListener {
    void onStart();

    void onResult();

    void onError(String message);

    void onCancel();
}
