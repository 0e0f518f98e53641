/*
 * Holds one shared Runnable that does nothing, and getNoOp returns that same object on every call.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;

@NonNullByDefault3
@Beta
public final class NoOpRunnables {
  public static final Runnable NO_OP = new Runnable() {
    @Override public void run() {
    }
  };

  public static Runnable getNoOp() {
    return NO_OP;
  }

}
