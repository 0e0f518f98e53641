/*
 * Logback appender that routes each event to a child appender keyed by the discriminator's value,
 * creating children on demand through an AppenderTracker. Subclasses give each event's timestamp,
 * which drives expiry of idle children, and flag events that end a child's life. The discriminator
 * and factory must be set before start(), which builds the tracker from the timeout and size
 * limit; until start succeeds, append() drops every event.
 */
package com.lanmelor;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.sift.AppenderFactory;
import ch.qos.logback.core.sift.AppenderTracker;
import ch.qos.logback.core.sift.Discriminator;
import ch.qos.logback.core.util.Duration;

public abstract class SiftingAppender<E> extends AppenderBase<E> {
    public Discriminator<E> discriminator;
    public AppenderFactory<E> appenderFactory;
    public AppenderTracker<E> appenderTracker;
    /**
     * Idle limit passed to the tracker at start(); 1800000 ms is 30 minutes.
     */
    public Duration timeout = new Duration(1800000L);
    /**
     * Cap on tracked children, also applied only when start() builds the tracker.
     */
    public int maxQueueSize = Integer.MAX_VALUE;

    public abstract long getTimestamp(E event);

    public abstract boolean isTerminalEvent(E event);

    @Override
    public void append(E eventObject) {
        if (isStarted()) {
            String discriminatingValue = this.discriminator.getDiscriminatingValue(eventObject);
            long timestamp = getTimestamp(eventObject);
            // Taken before the end-of-life and stale sweeps, so the event is still handed to this
            // appender even when it is terminal.
            Appender<E> appender = this.appenderTracker.getOrCreate(discriminatingValue, timestamp);
            if (isTerminalEvent(eventObject)) {
                this.appenderTracker.endOfLife(discriminatingValue);
            }
            // Expiry is judged against the event's timestamp, not the wall clock.
            this.appenderTracker.removeStaleComponents(timestamp);
            appender.doAppend(eventObject);
        }
    }

    public Discriminator<E> getDiscriminator() {
        return this.discriminator;
    }

    public String getDiscriminatorKey() {
        return this.discriminator != null ? this.discriminator.getKey() : null;
    }

    public void setDiscriminator(Discriminator<E> discriminator) {
        this.discriminator = discriminator;
    }

    public AppenderTracker<E> getAppenderTracker() {
        return this.appenderTracker;
    }

    public void setAppenderFactory(AppenderFactory<E> appenderFactory) {
        this.appenderFactory = appenderFactory;
    }

    public void setTimeout(Duration timeout) {
        this.timeout = timeout;
    }

    public Duration getTimeout() {
        return this.timeout;
    }

    public int getMaxQueueSize() {
        return this.maxQueueSize;
    }

    public void setMaxQueueSize(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
    }

    @Override
    public void start() {
        int errors = 0;
        if (this.discriminator == null) {
            addError("Missing discriminator. Aborting");
            errors = 0 + 1;
        }
        if (this.discriminator != null && !this.discriminator.isStarted()) {
            addError("Discriminator has not started successfully. Aborting");
            errors++;
        }
        // Setters called after start() leave an existing tracker unchanged, since timeout and size
        // are passed only here.
        if (this.appenderFactory == null) {
            addError("AppenderFactory has not been set. Aborting");
            errors++;
        } else {
            this.appenderTracker = new AppenderTracker<>(this.context, this.appenderFactory);
            this.appenderTracker.setMaxComponents(this.maxQueueSize);
            this.appenderTracker.setTimeout(this.timeout.getMilliseconds());
        }
        // Any failed check leaves the appender unstarted.
        if (errors == 0) {
            super.start();
        }
    }

    @Override
    public void stop() {
        if (this.appenderTracker != null) {
            for (Appender<E> appender : this.appenderTracker.allComponents()) {
                appender.stop();
            }
        }
        super.stop();
    }

}
