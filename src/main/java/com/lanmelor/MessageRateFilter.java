/*
 * A Logback turbo filter that lets each distinct message text through a limited number of times
 * and denies it after that. start creates a MessageCounter sized by cacheSize, decide checks it
 * for every event, and stop clears and drops it. Because of this, setCacheSize only takes effect
 * if it is called before start.
 */
package com.lanmelor;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.spi.FilterReply;

import java.util.List;

import org.slf4j.Marker;

public class MessageRateFilter extends LogTurboFilter {
    public static final int DEFAULT_CACHE_SIZE = 100;
    public static final int DEFAULT_MAX_COUNT = 5;
    public MessageCounter cache;
    public int maxCount = DEFAULT_MAX_COUNT;
    public int cacheSize = DEFAULT_CACHE_SIZE;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public FilterReply decide(List<Marker> markers, Logger logger, Level level, String msg, Object[] params, Throwable throwable) {
        // A message passes with NEUTRAL, leaving the decision to other filters, while its count
        // before this call is at most maxCount; after that it gets DENY.
        return this.cache.getMessageCountAndThenIncrement(msg) <= this.maxCount ? FilterReply.NEUTRAL : FilterReply.DENY;
    }

    @Override
    public void start() {
        this.cache = new MessageCounter(this.cacheSize);
        super.start();
    }

    @Override
    public void stop() {
        this.cache.clear();
        this.cache = null;
        super.stop();
    }
}
