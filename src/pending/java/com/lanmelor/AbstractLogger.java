/*
 * Base logger that fills "{}" placeholders, attaches per-instance tags and sends each event to
 * LogDispatcher and to the sink registered for its appId. logMessage binds the instance to an
 * appId in the shared static LOGGERS map, which getLogger reads back. Until a logger is bound, its
 * events carry a null appId.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽象日志：封装公共字段（appId/tags）与格式化参数。
 */
public abstract class AbstractLogger implements LogFacade {
    public static final char SPACE_CHAR = ' ';
    public final static Map<String, LogFacade> LOGGERS = new ConcurrentHashMap<>();

    public String appId;
    public final List<String> baseTags = new ArrayList<>();

    public AbstractLogger() {
        // Every instance starts with one tag built from its hash code, and withTags puts it first
        // in each event's tag list.
        baseTags.add("logger@" + hashCode());

    }

    public static LogFacade getLogger(String appId) {
        return LOGGERS.get(appId);
    }

    @Override
    public void logMessage(String appId) {
        this.appId = appId;
        // A later binding with the same appId replaces the earlier logger. ConcurrentHashMap
        // rejects a null appId with NullPointerException.
        LOGGERS.put(appId, this);
        debug("Current logger bind to appId {}", appId);
    }

    public String formatMessage(String format, Object... args) {
        try {
            StringBuilder message = new StringBuilder();
            if (args == null || args.length == 0 || !format.contains("{}")) {
                message.append(format);
            } else {
                char currentChar, nextChar;
                int len = format.length();
                int argIndex = 0;
                for (int i = 0; i < len; i++) {
                    currentChar = format.charAt(i);
                    // Past the last character the lookahead is a space, so a trailing '{' is
                    // copied as plain text.
                    nextChar = i < len - 1 ? format.charAt(i + 1) : SPACE_CHAR;

                    // Placeholders beyond the argument count are dropped and extra arguments are
                    // ignored: "a {} b {}" with the single argument 1 yields "a 1 b ".
                    if (currentChar == '{' && nextChar == '}') {
                        if (argIndex < args.length) {
                            message.append(stringify(args[argIndex++]));
                        }
                        // Skips the closing brace of the placeholder.
                        i++;
                    } else {
                        message.append(currentChar);
                    }
                }
            }
            format = message.toString();
        } catch (Throwable ignored) {
        }
        // If anything throws, such as an argument's toString, the unformatted format string is
        // returned.
        return format;
    }

    /**
     * 构建日志事件，并同步派发给 LogDispatcher 与对应的 LogSink。
     */
    public void logWithLevel(int level, int mask, List<String> tags, Throwable throwable, String format, Object... args) {
        // 日志关闭时直接返回
        if (LogDispatcher.isDisabled()) {
            return;
        }

        LogEvent event = LogEvent.obtain()
                .appId(appId)
                .level(level)
                .category(mask)
                .thread(Thread.currentThread().getName())
                .throwable(throwable)
                .tags(withTags(tags))
                .message(formatMessage(format, args))
                .build();
        LogDispatcher.dispatch(event);
        // The sink lookup happens after global dispatch, and the same event object goes to both.
        LogSink sink = LogDispatcher.getSink(appId);
        if (sink != null) {
            sink.write(event);
        }
    }

    public List<String> withTags(List<String> tags) {
        if (tags == null || tags.size() <= 0) {
            // Returns the instance's own baseTags list, not a copy. When extra tags are given, a
            // new list holds the base tags first.
            return baseTags;
        } else {
            List<String> result = new ArrayList<>();
            result.addAll(baseTags);
            result.addAll(tags);
            return result;
        }
    }

    public final String stringify(Object arg) {
        return arg != null ? arg.toString() : "";
    }

}
