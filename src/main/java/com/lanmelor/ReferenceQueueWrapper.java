package com.lanmelor;

import com.google.common.base.FinalizableReference;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * The queue that finalizable references are registered with. cleanUp runs finalizeReferent for
 * every reference the garbage collector has enqueued so far.
 */
public class ReferenceQueueWrapper {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public void cleanUp() {
        Reference<?> reference;
        while ((reference = referenceQueue.poll()) != null) {
            reference.clear();
            if (reference instanceof FinalizableReference) {
                try {
                    ((FinalizableReference) reference).finalizeReferent();
                } catch (Throwable t) {
                    // One failing finalizer must not keep the others from running.
                }
            }
        }
    }
}
