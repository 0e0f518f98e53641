/*
 * Gives logback context-aware components a started flag that start sets and stop clears, doing
 * nothing else.
 */
package com.lanmelor;

import ch.qos.logback.core.spi.ContextAwareBase;

public abstract class LifecycleComponentBase<E> extends ContextAwareBase implements LifecycleComponent<E> {

    public boolean started;

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }
}
