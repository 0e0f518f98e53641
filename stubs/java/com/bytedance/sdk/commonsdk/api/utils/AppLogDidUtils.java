// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api.utils;

import com.bytedance.applog.IAppLogInstance;

/**
 * The device-id (did) lookup of one AppLog app id. AppLog is not in this build, so no lookup is made: there is
 * none for any app id.
 */
public class AppLogDidUtils {
    /** Whether the did lookup has answered. */
    public boolean hasCallbackResult;

    public static AppLogDidUtils getInstance(String appId) {
        return null;
    }

    /** No lookup is made, so the callback is never told a result. */
    public void setDidListener(IAppLogInstance instance, Callback callback) {
    }

    public interface Callback {
        void onDidResult(boolean success);
    }
}
