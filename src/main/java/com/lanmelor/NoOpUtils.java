/*
 * Final utility class offering one static method whose body is empty.
 */
package com.lanmelor;

import com.google.common.annotations.GwtCompatible;

@NonNullByDefault
@GwtCompatible(emulated = true)
public final class NoOpUtils {

  /** Does nothing. */
  public static void noOp() {}
}
