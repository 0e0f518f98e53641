package com.lanmelor;

import java.util.ArrayDeque;
import java.util.Iterator;

import platform.support.lifecycle.LifecycleState2;

/** A stack of {@link BackEntry} objects. */
public final class CallbackStack {

  public final ArrayDeque<BackEntry> entries = new ArrayDeque<>();
  public final Runnable onEmpty;

  /** Constructs a new {@code CallbackStack}, which runs {@code onEmpty} when no enabled entry handles a back press. */
  public CallbackStack(Runnable onEmpty) { this.onEmpty = onEmpty; }

  /** Runs the topmost enabled {@link BackEntry} on the stack. */
  public void onBackPressed() {
    // The newest entry is checked first. Only the first enabled entry runs, and the scan then
    // stops.
    for (Iterator<BackEntry> it = entries.descendingIterator(); it.hasNext(); ) {
      BackEntry entry = it.next();
      if (entry.enabled) {
        BackForwarder forwarder = entry.forwarder;
        // Marked as handling before dispatch, whichever path runs.
        forwarder.setHandling(true);
        if (forwarder.state.active) forwarder.handleBack();
        else forwarder.fallback.invoke();
        return;
      }
    }

    // Runs only when no entry is enabled.
    if (onEmpty != null) {
      onEmpty.run();
    }
  }

  /**
   * Registers a lifecycle observer for {@code entry}, unless the lifecycle of {@code owner} is
   * already {@link LifecycleState2#DESTROYED}.
   */
  @LintSuppression("LambdaLast")
  public void register(
          LifecycleOwner2 owner, BackEntry entry) {

    Lifecycle2 lifecycle = owner.getLifecycle();
    // An already destroyed owner gets no observer, so the entry stays unattached.
    if (((LifecycleRegistry) lifecycle).currentState == LifecycleState2.DESTROYED) return;

    LifecycleEntryObserver observer = new LifecycleEntryObserver(this, lifecycle, entry);

    // The entry keeps its observers so they can be detached along with it.
    entry.observers.add(observer);
  }

}
