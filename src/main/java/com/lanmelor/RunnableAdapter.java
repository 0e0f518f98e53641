/*
 * Wraps a Kotlin no-argument function in a Runnable that invokes it on each run and drops the Unit
 * result.
 */
package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class RunnableAdapter {
   @NotNull
   public static final Runnable toRunnable(@NotNull Function0<Unit> action) {
      return new Runnable() {
         @Override
         public final void run() {
            action.invoke();
         }
      };
   }
}
