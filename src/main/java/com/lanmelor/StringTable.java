/*
 * Looks up strings in a shared static map: translate returns the stored value, or the fallback
 * when the map is null, the key is absent or the key maps to null.
 */
package com.lanmelor;

import java.util.HashMap;

public abstract class StringTable {

   public static HashMap<String, String> translations;

   public static boolean useTranslations;

   public static boolean useFallback;

   public static final String translate(String key, String fallback) {
      if (translations != null) {
         String translated = translations.get(key);
         if (translated != null) {
            return translated;
         }
      }
      return fallback;
   }

}
