/*
 * Wraps a Runnable as a DelayedTask that carries a scheduled time and an owning TaskContext.
 */
package com.lanmelor;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class RunnableTask extends DelayedTask {
   @NotNull
   @JvmField
   public final Runnable runnable;

   public RunnableTask(@NotNull Runnable runnable, long scheduledTime, @NotNull TaskContext owner) {
      super(scheduledTime, owner);
      this.runnable = runnable;
   }

   @Override
   public void run() {
      try {
         this.runnable.run();
      } finally {
         this.owner.onTaskFinished();
      }

   }

   @Override
   @NotNull
   public String toString() {
      return "Task[" + DebugStrings.className(this.runnable) + '@' + DebugStrings.hexHash(this.runnable) + ", " + this.scheduledTime + ", " + this.owner + ']';
   }
}
