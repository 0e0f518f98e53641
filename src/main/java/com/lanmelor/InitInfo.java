package com.lanmelor;

import android.content.Context;

import com.cylelin.base.SdkState;

/**
 * One ad network to start at SDK init, as stored in the init list: its channel name, the app id
 * the network gave (init id) and its secret key.
 */
public class InitInfo {
    private String channelName;
    private String initId;
    private String secretKey;
    private String tag;

    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getInitId() { return initId; }
    public void setInitId(String initId) { this.initId = initId; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }

    /** The network's app id. */
    public String getAppId() { return initId; }

    /** The name the network's init is reported under. */
    public String getAdapterInfo() { return channelName; }

    public Context getContext() { return SdkState.Companion.getContext(); }
}
