/*
 * Joins a string array in order with no separator, and holds a shared SAX handler.
 */
package com.lanmelor;

import org.xml.sax.helpers.DefaultHandler;

public class StringConcatUtils {
  public static DefaultHandler handler;
  /**
   * Both fields refer to one DefaultHandler instance.
   */
  public static DefaultHandler primaryHandler = StringConcatUtils.handler = new DefaultHandler() {};

  public static String concat(String[] args) {
    // The capacity 400 is only a starting size.
    StringBuilder builder = new StringBuilder(400);
    for (String part : args) {
      builder.append(part);
    }
    return builder.toString();
  }
}
