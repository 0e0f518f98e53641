package com.lanmelor;

import androidx.annotation.Nullable;

import com.bytedance.applog.IAppLogInstance;

/**
 * Looks up the AppLog instance for a given id; returns null for an empty id.
 */
public final class AppLogFactory {

    @Nullable
    public static IAppLogInstance getAppLogInstance(String appId) {
        // A null or empty id returns null without asking the provider, so callers must handle
        // null.
        if (StringChecks.Helper.isNullOrEmpty(appId)) {
            return null;
        }
        return AppLogInitializer.getInstance(appId);
    }

}
