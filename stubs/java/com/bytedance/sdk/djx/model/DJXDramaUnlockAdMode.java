// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.model;

/** Who shows the unlock ad: MODE_SPECIFIC = the app (through the unlock callback). */
public enum DJXDramaUnlockAdMode {
    MODE_SPECIFIC
}
