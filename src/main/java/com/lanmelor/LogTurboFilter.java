package com.lanmelor;

import java.util.List;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.spi.LifeCycle;

import org.slf4j.Marker;

/** A filter asked before a logging event is built: it accepts, denies or stays neutral on each call. */
public abstract class LogTurboFilter extends ContextAwareBase implements LifeCycle {
    public boolean started;

    public abstract FilterReply decide(List<Marker> markers, Logger logger, Level level, String msg, Object[] params, Throwable throwable);

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
