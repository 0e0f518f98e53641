/*
 * Holds one chapter's metadata along with its pages, which are stored in insertion order under
 * keys 0 to n-1. The page methods lock on the instance, so adding and reading pages can run on
 * different threads.
 */
package com.lanmelor;

import java.util.HashMap;

public class ChapterPages {
   public String name;
   public boolean downloaded;
   public String title;
   public String url;
   public int sortOrder;
   /** Chapter count of the source catalog, and the id of its last chapter (NovelUtility.transferCatalog). */
   public int chapterCount;
   public String lastChapterId;
   public HashMap<Integer, ChapterEntry> pages;

   public ChapterPages(String name, boolean downloaded, String url) {
      this.name = name;
      this.downloaded = downloaded;
      this.url = url;
      // The page map stays null until the first addPage, and both readers treat null as zero
      // pages.
      this.pages = null;
   }

   public synchronized void addPage(ChapterEntry entry) {
      if (this.pages == null) {
         this.pages = new HashMap<>();
      }

      // The key is the map's current size, so keys follow the add order with no gaps: the third
      // page added gets key 2.
      this.pages.put(this.pages.size(), entry);
   }

   public synchronized int getPageCount() {
      return this.pages == null ? 0 : this.pages.size();
   }

   public synchronized ChapterEntry getPage(int index) {
      // Returns null for a negative index, an index at or past the count, or when nothing has been
      // added yet. For example, with 2 pages, index 2 gives null.
      return index >= 0 && this.pages != null && index < this.pages.size() ? this.pages.get(index) : null;
   }
}
