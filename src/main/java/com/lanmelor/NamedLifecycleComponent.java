/*
 * Gives a logback event evaluator a started flag and a name that can be set only once, leaving the
 * evaluation itself to subclasses.
 */
package com.lanmelor;

import ch.qos.logback.core.boolex.EventEvaluator;
import ch.qos.logback.core.spi.ContextAwareBase;

public abstract class NamedLifecycleComponent<E> extends ContextAwareBase
    implements EventEvaluator<E> {

  public boolean started;
  public String name;

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public boolean isStarted() {
    return this.started;
  }

  @Override
  public void setName(String value) {
    // A second call throws even with the same value, and setting null leaves the name open to be
    // set again.
    if (this.name != null) throw new IllegalStateException("name has been already set");
    this.name = value;
  }

  @Override
  public void start() {
    this.started = true;
  }

  @Override
  public void stop() {
    this.started = false;
  }
}
