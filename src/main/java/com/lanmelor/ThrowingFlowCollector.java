/*
 * A FlowCollector whose emit never completes normally. Each call throws the stored exception
 * unchanged, checked or not, so a flow collected into it fails on its first emitted value.
 */
package com.lanmelor;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;
import androidx.annotation.NonNull;

public final class ThrowingFlowCollector implements FlowCollector<Object> {
   @NonNull
   @JvmField
   public final Throwable exception;

   public ThrowingFlowCollector(@NonNull Throwable exception) {
      this.exception = exception;
   }

   @Override
   @Nullable
   public Object emit(@Nullable Object value, @NonNull Continuation<? super Unit> continuation) {
      // rethrow never returns; the outer throw only satisfies the compiler's need for a result.
      throw rethrow(this.exception);
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
