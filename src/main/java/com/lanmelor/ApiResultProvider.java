package com.lanmelor;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;

import java.lang.reflect.Method;

/** The native APIs that novel pages may call (JsApiBridge.getAPIs): a JSON array of the novel bridge's JS method names. */
public class ApiResultProvider {
    public static String result = "";

    /** Collects the JS methods of NovelJsBridge once. */
    public static synchronized void prepare() {
        if (!result.isEmpty()) {
            return;
        }
        JSONArray apis = new JSONArray();
        for (Method method : NovelJsBridge.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                apis.put(method.getName());
            }
        }
        result = apis.toString();
    }

    /** Empty until prepare has run. */
    public static String getResult() {
        return result;
    }
}
