/*
 * Declares the logging operations exposed under the ATS API name "alog", each method tagged with
 * its own numeric ATSMethod id from 1 to 17. It covers setup and lifecycle calls (executor, start,
 * level, directories, tag, flush, release, initialize) and per-level logging calls that take a tag
 * plus a message, a throwable, or both.
 */
package com.lanmelor;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

// 通用Alog
@ATSApi("alog")
public interface AlogLogger {
    @ATSMethod(2)
    void setExecutor(ScheduledExecutorService executor);

    @ATSMethod(3)
    void start();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void setup(Context context, String logDir, String cacheDir);

    @ATSMethod(6)
    void setTag(String tag);

    @ATSMethod(7)
    void flush();

    @ATSMethod(8)
    void print(String tag, String message);

    @ATSMethod(9)
    void debug(String tag, String message);

    @ATSMethod(10)
    void trace(String tag, String message);

    @ATSMethod(11)
    void info(String tag, String message);

    @ATSMethod(12)
    void logException(String tag, Throwable throwable);

    @ATSMethod(13)
    void logError(String tag, String message, Throwable throwable);

    @ATSMethod(14)
    void warn(String tag, String message);

    @ATSMethod(15)
    void debugWithThrowable(String tag, String message, Throwable throwable);

    @ATSMethod(16)
    void logThrowable(String tag, Throwable throwable);

    @ATSMethod(17)
    void release();

    /**
     * Carries id 1 although it is declared last, so the ids do not follow declaration order.
     */
    @ATSMethod(1)
    void initialize(Context context, JSONObject config);
}
