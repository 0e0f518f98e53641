package com.lanmelor;

@NonNullByDefault
@Compatible(emulated = true)
public final class NoOpUtils {

  /** Does nothing. */
  public static void noOp() {}
}
