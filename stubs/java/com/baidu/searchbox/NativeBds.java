// Stand-in for the native novel content library (libbds, not available): dae1 returns the bytes unchanged,
// so chapter text that the novel server sends as plain hex reads as it is.
package com.baidu.searchbox;

public final class NativeBds {

    private NativeBds() {
    }

    public static byte[] dae1(String key, byte[] data) {
        return data;
    }
}
