package com.lanmelor;

/**
 * A disposable handle that does not do anything.
 */
@dm2
public final class NonDisposableHandle implements xz0, s60 {
   /**
    * Shared instance: dispose does nothing, getParent returns null and the Throwable method always
    * returns false.
    */
   @kx3
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public void dispose() {
   }

   @Override
   @oy3
   public gv2 getParent() {
      return null;
   }

   @Override
   public boolean WXnHdPĄWXnHdPڟĄ(@kx3 Throwable cause) {
      return false;
   }

   @Override
   @kx3
   public String toString() {
      return "NonDisposableHandle";
   }
}
