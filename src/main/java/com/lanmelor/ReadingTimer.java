/*
 * Context-aware timer contract: set progress, interval and next time, then schedule a task from a
 * first date, returning its Future.
 */
package com.lanmelor;

import ch.qos.logback.core.spi.ContextAware;

import java.util.Date;
import java.util.concurrent.Future;

public interface ReadingTimer extends ContextAware {

    void setProgress(int progress);

    void setIntervalMillis(long millis);

    Future<?> scheduleTask(Date firstReadTime);

    void setNextTime(Date nextTime);
}
