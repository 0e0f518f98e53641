package com.hz.wzsdk.common.utils;

/**
 * Another name for the JSON writing of {@link GsonUtils}.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String parseObj2Json(Object object) {
        return GsonUtils.toJson(object);
    }
}
