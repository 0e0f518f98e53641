// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.interfaces.listener;

/** The app's answer whether an episode stays locked. */
public interface DJXRequestUnlockCallback {
    void onLockResult(int episode, boolean locked);
}
