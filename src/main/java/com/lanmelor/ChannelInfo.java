package com.lanmelor;

import java.util.Map;

/** The channel written into an APK and the other key/value pairs stored beside it. */
public final class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
