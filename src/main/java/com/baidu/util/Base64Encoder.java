package com.baidu.util;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public final class Base64Encoder {
    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }
}
