/*
 * Abstract base whose methods all return fixed default answers for SDK settings, and a subclass
 * can override any of them. Every flag returns true except isTestMode, which returns false.
 */
package com.lanmelor;

import android.location.Location;

import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * sdk配置
 */
public abstract class SdkConfigProvider {
    public boolean isEnabled() {
        return true;
    }

    @Nullable
    public String getAppKey() {
        // The key, device id and channel default to empty strings, not null, despite the Nullable
        // marks.
        return "";
    }

    @Nullable
    public String getDeviceId() {
        return "";
    }

    @Nullable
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

    @Nullable
    public Location getLocation() {
        // Location, ids and tags default to null, so callers must handle null.
        return null;
    }

    @Nullable
    public List<String> getIds() {
        return null;
    }

    @Nullable
    public String[] getTags() {
        return null;
    }
}
