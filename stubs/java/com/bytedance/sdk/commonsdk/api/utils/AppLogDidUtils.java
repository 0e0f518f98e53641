// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api.utils;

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
}
