/*
 * Runnable that hands a book's chapter catalogue to a callback. It takes the catalogue from the
 * ReaderDataManager cache unless a refresh is forced, and otherwise asks the server.
 */
package com.lanmelor;

import novel.reader.data.model.BookInfo;

public class CatalogLoadTask implements Runnable {
   public final boolean forceRefresh;
   public final BookInfo catalogKey;
   public final BookLoadCallback loadCallback;
   /** The book gid the catalogue is asked for. */
   public final long timeoutMillis;

   public CatalogLoadTask(MessageChannel channel, boolean forceRefresh, BookInfo catalogKey,
         BookLoadCallback loadCallback, long timeoutMillis) {
      this.forceRefresh = forceRefresh;
      this.catalogKey = catalogKey;
      this.loadCallback = loadCallback;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public void run() {
      // Skipping the cache lookup when forceRefresh is set means a refresh never returns the
      // cached catalogue.
      if (!this.forceRefresh) {
         ChapterPages cached = ReaderDataManager.instance.getCatalogForBook(this.catalogKey);
         if (cached != null) {
            Logger3.logDebug("ReaderDataService", "loadPiratedCatalog: get from cache success");
            // A cache hit calls the callback directly on the thread running this task.
            this.loadCallback.onSuccess(cached);
            return;
         }
      }

      // Reached on a forced refresh or a cache miss; only the timeout and the callback are passed
      // on, not the book key.
      ReaderDataManager.instance.loadCatalogFromServer(this.timeoutMillis, this.loadCallback);
   }
}
