package com.lanmelor;

public final class MessageEncoder implements Indexed {
   // pseudo-randomizes a character by its 1-based position, wrapping within 0..255
   public static char shiftChar(char ch, int position) {
      int step = position * 149 % 255;
      int shifted = ch + (step + 1);
      int result = shifted;
      if (shifted > 255) {
         result = shifted - 256;
      }

      return (char)result;
   }

   @Override
   public int getIndex() {
      return 5;
   }

   @Override
   public void setListener(ValueListener context) {
      StringBuilder encoded = new StringBuilder();
      // placeholder for the length field
      encoded.append('\u0000');

      while(context.hasNext()) {
         encoded.append(context.next());
         ++context.position;
         int newMode = CharUtils.getIndexAt(context.getData(), context.position, this.getIndex());
         if (newMode != this.getIndex()) {
            context.unread(newMode);
            break;
         }
      }

      int dataLength = encoded.length() - 1;
      int codewordCount = context.getOffset() + dataLength + 1;
      context.skip(codewordCount);
      boolean hasRemainingCapacity;
      if (context.getBuffer().size() - codewordCount > 0) {
         hasRemainingCapacity = true;
      } else {
         hasRemainingCapacity = false;
      }

      if (context.hasNext() || hasRemainingCapacity) {
         if (dataLength <= 249) {
            encoded.setCharAt(0, (char)dataLength);
         } else {
            if (dataLength <= 249 || dataLength > 1555) {
               throw new IllegalStateException("Message length not in valid ranges: " + dataLength);
            }

            encoded.setCharAt(0, (char)(dataLength / 250 + 249));
            encoded.insert(1, (char)(dataLength % 250));
         }
      }

      int i = 0;

      for(int length = encoded.length(); i < length; ++i) {
         context.write(shiftChar(encoded.charAt(i), context.getOffset() + 1));
      }

   }
}
