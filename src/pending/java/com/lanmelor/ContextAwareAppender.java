/*
 * Base appender that forwards name, level, log messages, context and appending to a
 * ContextAwareBase delegate built around itself. It keeps its own started flag and a list of tags.
 * start and stop only flip the flag, and doAppend goes to the delegate whatever the flag is.
 */
package com.lanmelor;

import ch.qos.logback.core.spi.ContextAwareBase;

import java.util.List;

/**
 * 可以感知当前LoggerContext的Appender
 */
public abstract class ContextAwareAppender<E> extends ContextAwareBase<E> implements Logger5, Appender {
    public boolean started = false;
    /**
     * Created as a field with this, so it exists before any setter or log call runs.
     */
    public ContextAwareBase delegate = new ContextAwareBase(this);

    /**
     * Appender 的标签列表
     */
    public List<String> tags;

    @Override
    public void setLevel(String level) {
        delegate.setLevel(level);
    }

    @Override
    public void setName(String name) {
        delegate.setName(name);
    }

    /**
     * 设置Appender的标签列表
     */
    public void setTags(List<String> tags) {
        // The list is stored as given, not copied.
        this.tags = tags;
    }

    @Override
    public void warn(String msg, Throwable throwable) {
        delegate.warn(msg, throwable);
    }

    /**
     * 获取列表中第一个标签
     */
    public String getPrimaryTag() {
        // A null or empty list gives null; otherwise the first tag is returned.
        if (tags == null || tags.size() == 0) {
            return null;
        } else {
            return tags.get(0);
        }
    }

    public List<String> getTags() {
        return tags;
    }


    @Override
    public void debug(String msg, Throwable throwable) {
        delegate.debug(msg, throwable);
    }

    @Override
    public void error(String msg, Throwable throwable) {
        delegate.error(msg, throwable);
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void setContextName(String contextName) {
        delegate.setContextName(contextName);
    }

    @Override
    public void setContext(LoggerContext context) {
        delegate.setContext(context);
    }

    @Override
    public LoggerContext getContext() {
        return delegate.getContext();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void doAppend(LogEvent event) {
        delegate.doAppend(event);
    }
}
