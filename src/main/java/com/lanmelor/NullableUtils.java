/*
 * Offers one identity method that accepts a possibly null argument and returns it as T without
 * checking it.
 */
package com.lanmelor;


import com.google.common.annotations.Beta;

import javax.annotation.CheckForNull;

@CheckedAnnotation
@Beta
public final class NullableUtils {
  /**
   * Returns the given value unchanged.
   */
  @ParametricNullness
  public static <T> T passThrough(@CheckForNull T obj) {
    return obj;
  }

}
