/*
 * One line of text together with the x and y position where it is drawn.
 */
package com.lanmelor;

public class TextLineInfo {
   public final String text;
   public final float posY;
   public final float posX;
   public static String CARRIAGE_RETURN = "\r";

   /**
    * The constructor takes x before y, even though the fields are declared in the order y, x.
    */
   public TextLineInfo(String text, float posX, float posY) {
      this.text = text;
      this.posY = posY;
      this.posX = posX;
   }
}
