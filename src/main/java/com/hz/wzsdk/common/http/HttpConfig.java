package com.hz.wzsdk.common.http;

/**
 * The backend address currently in use (the base URL of HttpClient).
 */
public class HttpConfig {
    private static final HttpConfig INSTANCE = new HttpConfig();

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        String url = HttpClient.INSTANCE.getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
