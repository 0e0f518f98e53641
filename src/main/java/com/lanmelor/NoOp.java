/*
 * Holds one static method whose empty body has no effect.
 */
package com.lanmelor;

public final class NoOp {
  public static void doNothing() {
  }
}
