package com.lanmelor;

/** Which search server the SDK talks to: the pre-release one or the live one (ServerConfig2.setUseTestServer). */
public class ServerSettings {
    private static volatile boolean preReleaseHost;

    public static void setPreReleaseHost(boolean preRelease) {
        preReleaseHost = preRelease;
    }
}
