/*
 * A weak reference that is registered with the wrapper's reference queue. Each construction also
 * calls the wrapper's cleanUp once registration is done.
 */
package com.lanmelor;

import java.lang.ref.WeakReference;

import javax.annotation.CheckForNull;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.FinalizableReference;

@GwtIncompatible
@NonNullByDefault3
@ParametricNullness
public abstract class FinalizableWeakReference<T>
    extends WeakReference<T> implements FinalizableReference {
  public FinalizableWeakReference(
      @CheckForNull T referent, ReferenceQueueWrapper wrapper) {
    super(referent, wrapper.referenceQueue);
    wrapper.cleanUp();
  }
}
