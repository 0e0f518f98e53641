/*
 * Weak reference that stores its referent's hash at creation, so the hash outlives collection of
 * the referent; a null referent stores 0.
 */
package com.lanmelor;

import org.jetbrains.annotations.Nullable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import kotlin.jvm.JvmField;

public final class HashedWeakReference2<T> extends WeakReference<T> {
   @JvmField
   public final int hash;

   public HashedWeakReference2(T ref, @Nullable ReferenceQueue<T> q) {
      super(ref, q);
      this.hash = ref == null ? 0 : ref.hashCode();
   }
}
