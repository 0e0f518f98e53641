/*
 * A lazily created, process-wide single instance that holds a map from string keys to ResourceSpec
 * entries.
 */
package com.lanmelor;

import java.util.HashMap;

public class ChapterCacheManager {
   public static volatile ChapterCacheManager instance;
   public HashMap<String, ResourceSpec> chapterCache = new HashMap<>();

   public static ChapterCacheManager getInstance() {
      // Double-checked locking: the volatile field makes a fully built instance visible to other
      // threads, and the inner check stops two racing threads from each creating one.
      if (instance == null) {
         synchronized(ChapterCacheManager.class) {
            if (instance == null) {
               instance = new ChapterCacheManager();
            }
         }
      }

      return instance;
   }
}
