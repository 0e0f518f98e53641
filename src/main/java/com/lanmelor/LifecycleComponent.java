package com.lanmelor;

import ch.qos.logback.core.spi.LifeCycle;

/** A logging component that is started and stopped, for events of type E. */
public interface LifecycleComponent<E> extends LifeCycle {
}
