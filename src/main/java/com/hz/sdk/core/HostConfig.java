package com.hz.sdk.core;

/**
 * The API host that DomainPoolManager picked, for the clients that build their own URLs.
 */
public final class HostConfig {

    public static String hostUrl;

    private HostConfig() {
    }

    public static void setHostUrl(String url) {
        hostUrl = url;
    }
}
