/*
 * Weak reference whose hash is taken once from the referent, so it stays constant after
 * collection; equality compares the current referents.
 */
package com.lanmelor;

import java.lang.ref.WeakReference;

public class HashedWeakReference<T> extends WeakReference<T> {
    public int hash;

    public HashedWeakReference(T referent) {
        super(referent);
        this.hash = referent == null ? 0 : referent.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HashedWeakReference)) {
            return false;
        }
        HashedWeakReference<?> wr = (HashedWeakReference) obj;
        T t = get();
        Object thatT = wr.get();
        // If this referent is cleared, it equals only another cleared reference.
        return t == null ? t == thatT : t.equals(thatT);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
