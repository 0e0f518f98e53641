// Stand-in for the ByteDance AppLog SDK (datarangers applog): not served; only the members this app calls.
package com.bytedance.applog;

/** Start settings of a reporter: its app id and channel; the switches are not used, as nothing is reported. */
public class InitConfig {
    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int config) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setMigrateEnabled(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setOaidEnabled(boolean enable) {
    }

    public void setAndroidIdEnabled(boolean enable) {
    }

    public void setIccIdEnabled(boolean enable) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }

    public void setGaidEnabled(boolean enable) {
    }

    public void setOperatorInfoEnabled(boolean enable) {
    }
}
