/*
 * Holds a fixed int that getValue always returns; begin does nothing.
 */
package com.lanmelor;

public final class ConstantIntValue implements ScopeLauncher {
   public final int value;

   public ConstantIntValue(int value) {
      this.value = value;
   }

   @Override
   public void begin() {
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
