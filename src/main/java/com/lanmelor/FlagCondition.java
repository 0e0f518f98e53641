/*
 * Abstract base for a condition tested against a JSON object. Subclasses implement matches, and
 * the base only holds flags set by the constructors.
 */
package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlagCondition {
  public boolean evaluated;
  public boolean required;
  public boolean negated;
  public boolean optional;

  /**
   * Leaves negated false; the three-argument form sets it from its last argument.
   */
  public FlagCondition(boolean required, boolean enable) {
    this.required = required;
    this.optional = enable;
    this.negated = false;
  }

  public FlagCondition(boolean required, boolean enable, boolean condition) {
    this.required = required;
    this.optional = enable;
    this.negated = condition;
  }

  public abstract boolean matches(JSONObject expected) throws JSONException, SecurityException;
}
