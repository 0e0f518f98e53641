package com.lanmelor;

/**
 * The page a scheme came from: answers go back to it as script events.
 */
public interface InterceptCallback {
    void sendEvent(String eventName, String eventJson);

    String getCurrentPageUrl();
}
