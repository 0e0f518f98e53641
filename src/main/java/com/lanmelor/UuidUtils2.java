/*
 * Produces UUID strings with the hyphens removed. One method returns a random version-4 UUID; the
 * other returns a name-based UUID built from a string's bytes, which is the same for the same
 * input.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.UUID;

/**
 * UUID生成工具
 *
 */
public class UuidUtils2 {
    /**
     * 生成随机的UUID
     * @return 生成后的UUID值
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 根据数据生成基于名称的UUID
     * @param data  需要生成的数据
     * @return 生成后的UUID值
     */
    public static String nameUuid(String data) throws Throwable {
        // Both null and empty input are rejected, each with a NullPointerException.
        if (TextUtils.isEmpty(data)) {
            throw new NullPointerException("DATA MUST NOT EMPTY");
        }
        // getBytes uses the platform default charset, so for non-ASCII text the result depends on
        // that charset.
        return UUID.nameUUIDFromBytes(data.getBytes()).toString().replaceAll("-", "");
    }
}
