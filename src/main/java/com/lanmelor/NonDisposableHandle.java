/*
 * Supplies a handle that does nothing. dispose is empty, getParent reports no parent job, and
 * childCancelled returns false for every cause. INSTANCE offers one shared object, so callers need
 * not create their own.
 */
package com.lanmelor;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A disposable handle that does not do anything.
 */
@InternalCoroutinesApi
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
   @NotNull
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public void dispose() {
   }

   @Override
   @Nullable
   public Job getParent() {
      return null;
   }

   @Override
   public boolean childCancelled(@NotNull Throwable cause) {
      return false;
   }

   @Override
   @NotNull
   public String toString() {
      return "NonDisposableHandle";
   }
}
