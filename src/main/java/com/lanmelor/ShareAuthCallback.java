package com.lanmelor;

import java.util.Map;

/**
 * Steps of a third-party authorization for sharing (platform and action codes).
 */
public interface ShareAuthCallback {
    void onStart(int platform, int action);

    void onComplete(int platform, int action, Map<String, String> data);

    void onError(int platform, int action, Throwable error);

    void onCancel(int platform, int action);
}
