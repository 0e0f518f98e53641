package com.hz.wzsdk.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Reply of the app's backend: {"error": false, "errCode": "...", "msg": "...", "data": ...}.
 * Callers check getError() and read data as a bean with getJavaBean.
 */
public class BaseResultBean implements Serializable {
    private static final Gson GSON = new Gson();

    private boolean error;
    private String errCode;
    private String msg;
    private JsonElement data;

    public boolean getError() {
        return error;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The data part as text: a JSON string value as is, any other value as JSON, or null.
     */
    public String getDecryptData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public <T> T getJavaBean(Class<T> clazz) {
        return getJavaBean((Type) clazz);
    }

    public <T> T getJavaBean(TypeToken<T> typeToken) {
        return getJavaBean(typeToken.getType());
    }

    /**
     * Parses data into the given type; data sent as a JSON string holding JSON is parsed too.
     */
    public <T> T getJavaBean(Type type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && type != String.class) {
            return GSON.fromJson(data.getAsString(), type);
        }
        return GSON.fromJson(data, type);
    }
}
