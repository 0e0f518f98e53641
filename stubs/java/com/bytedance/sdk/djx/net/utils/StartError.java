// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.utils;

/** Error codes of the SDK's start. */
public final class StartError {
    /** The code of a start error message; the stand-in knows no message's own code. */
    public static int code(String msg) {
        return -1;
    }
}
