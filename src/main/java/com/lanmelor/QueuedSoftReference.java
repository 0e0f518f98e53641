/*
 * A soft reference that is enqueued on the wrapper's underlying ReferenceQueue and calls the
 * wrapper's cleanUp each time one is constructed.
 */
package com.lanmelor;

import com.google.common.base.FinalizableReference;

import java.lang.ref.SoftReference;

import javax.annotation.CheckForNull;

@PlatformSpecific
@JvmOnly
@NonNullElements
public abstract class QueuedSoftReference<T> extends SoftReference<T> implements FinalizableReference {
    public QueuedSoftReference(@CheckForNull T referent, ReferenceQueueWrapper queue) {
	super(referent, queue.referenceQueue);
	queue.cleanUp();
    }
}
