/*
 * Global logger that refuses an app id. For each log call it builds a LogInfo with the calling
 * thread's name, adds it to LogCenter's buffer and then hands it to each registered dispatcher.
 */
package com.lanmelor;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends Logger2 {

    @Override
    public void setAppId(String appId) {
        // ignore.
        warn("You should not set appId on global logger instance");
    }

    @Override
    public void log(int level, int tag, List<String> tags, Throwable throwable, String format, Object... args) {
        // While the debug flag file exists, the call returns before building, buffering or
        // dispatching anything.
        if (LogCenter.hasDebugFlagFile()) {
            return;
        }
        final LogInfo logInfo = LogInfo.newBuilder()
                .setLevel(level)
                .setType(tag)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(formatTags(tags))
                .setMessage(formatMessage(format, args))
                .build();
        // Buffering happens before dispatch, so the entry is already kept if a dispatcher throws.
        LogCenter.addToBuffer(logInfo);
        Iterator<LogDispatcher> dispatchers = LogCenter.dispatchers();
        while (dispatchers.hasNext()) {
            dispatchers.next().dispatch(logInfo);
        }
    }
}
