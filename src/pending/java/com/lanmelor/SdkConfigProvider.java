package com.lanmelor;

import android.location.Location;

import java.util.List;

/**
 * sdk配置
 */
public abstract class SdkConfigProvider {
    public boolean isEnabled() {
        return true;
    }

    @Nullable2
    public String getAppKey() {
        return "";
    }

    @Nullable2
    public String getDeviceId() {
        return "";
    }

    @Nullable2
    public String getChannel() {
        return "";
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isTrackingEnabled() {
        return true;
    }

    public boolean isAnalyticsEnabled() {
        return true;
    }

    public boolean isEventEnabled() {
        return true;
    }

    public boolean isCrashReportEnabled() {
        return true;
    }

    public boolean isNetworkAllowed() {
        return true;
    }

    public boolean isLocationAllowed() {
        return true;
    }

    public boolean isAllowed() {
        return true;
    }

    @Nullable2
    public Location getLocation() {
        return null;
    }

    @Nullable2
    public List<String> getIds() {
        return null;
    }

    @Nullable2
    public String[] getTags() {
        return null;
    }
}
