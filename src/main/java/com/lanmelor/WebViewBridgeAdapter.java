package com.lanmelor;

public class WebViewBridgeAdapter implements InterceptCallback {
    /**
     * The delegate must be a ProviderAdapter. Any other CacheEntryListener throws ClassCastException
     * on every call.
     */
    public final CacheEntryListener delegate;

    public WebViewBridgeAdapter(CacheEntryListener provider) {
        this.delegate = provider;
    }

    @Override
    public void sendEvent(String eventName, String eventJson) {
        ((ProviderAdapter) delegate).source.sendEvent(eventName, eventJson);
    }

    @Override
    public String getCurrentPageUrl() {
        return ((ProviderAdapter) delegate).source.getCurrentPageUrl();
    }
}
