package com.hz.lib.xutil.net;

import com.hz.wzsdk.common.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON helpers of the utility library, on {@link GsonUtils}.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtils.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    public static JSONObject toJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
