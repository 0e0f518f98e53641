/*
 * Takes a reflected Field, throws NullPointerException on null, and keeps no state.
 */
package com.lanmelor;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldWrapper {

  public FieldWrapper(Field field) {
    Objects.requireNonNull(field);
  }
}
