/*
 * An immutable marker for the start or end of a control span, identified by a byte kind.
 */
package com.lanmelor;

public class TextControlElement extends TextElement {
   /**
    * 256 slots cover every byte value, one per kind for starts and one per kind for ends.
    */
   public static final TextControlElement[] START_CACHE = new TextControlElement[256];
   public static final TextControlElement[] END_CACHE = new TextControlElement[256];
   public final byte kind;
   public final boolean isStart;

   public TextControlElement(byte kind, boolean isStart) {
      this.kind = kind;
      this.isStart = isStart;
   }

   @Override
   public String toString() {
      return LogUtil.newBuilder("ZLTextControlElement [Kind=").append(this.kind).append(", IsStart=").append(this.isStart).append("]").toString();
   }
}
