/*
 * Calls ReaderPluginApi methods by name through reflection, caching each resolved Method under the
 * name as requested and invoking it on ReaderPluginApi.getInstance(); each constructor call
 * replaces the static instance.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderPluginApi;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.core.api.level.type.LogLevel;

/**
 * 阅读器插件执行处理器
 */
public final class ReaderMethodDispatcher implements AdListener4 {

    public static ReaderMethodDispatcher instance;

    public final Map<String, Method> methodCache;

    public ReaderMethodDispatcher() {
        instance = this;
        methodCache = new LinkedHashMap<>();
    }

    public Object dispatch(String methodName, Object... args) {
        String msg = "dispatchMethod():method=" + methodName;
        if (AppLog2.debugEnabled) {
            AppLog2.log(LogLevel.WARN, "ReaderMethodDispatcher", msg, null);
        }

        // Null or empty names, names with no match and any exception all return null, so a null
        // result does not show which of these happened.
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            Method method = methodCache.get(methodName);
            if (method == null) {
                // 按名称（不区分大小写）查找插件方法并缓存
                for (Method candidate : ReaderPluginApi.class.getMethods()) {
                    // The first case-insensitive match from getMethods is taken regardless of
                    // parameters, so with overloads invoke may throw and be logged.
                    if (candidate.getName().equalsIgnoreCase(methodName)) {
                        methodCache.put(methodName, candidate);
                        method = candidate;
                        break;
                    }
                }
            }

            if (method != null) {
                return method.invoke(ReaderPluginApi.getInstance(), args);
            }
        } catch (Exception e) {
            AppLog2.error("ReaderMethodDispatcher", e.toString());
        }
        return null;
    }
}
