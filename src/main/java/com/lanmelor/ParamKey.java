/*
 * Annotation with one required string; without @Retention it defaults to class retention,
 * unreadable through reflection.
 */
package com.lanmelor;

public @interface ParamKey {
  String value();
}
