package com.lanmelor;

import com.google.common.base.FinalizableReference;

import java.lang.ref.PhantomReference;

import javax.annotation.CheckForNull;

/**
 * Phantom reference registered with the queue held by a {@link ReferenceQueueWrapper}.
 * Creating one also makes the wrapper run its cleanup.
 */
@CheckedAnnotation
@ThreadSafeAnnotation
@TypeMarker
public abstract class QueuedPhantomReference<T> extends PhantomReference<T>
    implements FinalizableReference {

  /**
   * @param referent referent to track
   * @param queueWrapper a {@link ReferenceQueueWrapper} whose queue receives this reference
   */
  public QueuedPhantomReference(@CheckForNull T referent, ReferenceQueueWrapper queueWrapper) {
    // The wrapper's queue is attached in super() before clean() runs; an exception from clean()
    // aborts construction.
    super(referent, queueWrapper.referenceQueue);
    queueWrapper.cleanUp();
  }
}
