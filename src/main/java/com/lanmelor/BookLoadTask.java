/*
 * Looks up a stored result and, when it has a catalog and this book has a non-empty novel id,
 * gives the book's BookInfo to the catalog's plugin config and notifies the listener with code 0
 * and the BookInfo found first in the catalog's args. Every other path sets cacheLoaded on the
 * shared BookModel and notifies with code 1.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import novel.reader.data.model.BookInfo;

import org.geometerplus.fbreader.book.Book;

public class BookLoadTask extends ChapterCacheTask {
   public Book book;
   public BookModel loadCallback;

   public BookLoadTask(Context context, String key, Book book, BookModel loadCallback, BookCallback listener) {
      super(context, key, listener);
      this.book = book;
      this.loadCallback = loadCallback;
   }

   @Override
   public void run2() {
      BookInfoResult result = BookLookup.loadBookResult(this.appContext);
      if (result == null) {
         this.loadCallback.cacheLoaded = true;
         this.notifyListener(1);
      } else {
         CatalogInfo catalog = result.catalogInfo;
         if (catalog == null) {
            this.loadCallback.cacheLoaded = true;
            this.notifyListener(1);
         } else {
            Book currentBook = this.book;
            // With no book or no novel id, there is no BookInfo to hand over, so this falls
            // through to the code-1 path.
            if (currentBook != null && !TextUtils.isEmpty(currentBook.getNovelId())) {
               BookInfo bookInfo = this.book.createBookInfo();
               PluginConfig config = catalog.pluginConfig;
               if (config != null) {
                  // The BookInfo is stored under the catalog's key before notifyLoaded, so
                  // anything notified can already read it.
                  config.setBookInfo(catalog.getKey(), bookInfo);
                  catalog.notifyLoaded();
               }

               // Code 0 is sent only for status 0 with a BookInfo in args[0]; a different first
               // arg or an empty array counts as a failure.
               if (catalog.status == 0) {
                  Object[] args = catalog.args;
                  if (args != null && args.length > 0) {
                     Object first = args[0];
                     if (first instanceof BookInfo) {
                        this.notifyListener(0, (BookInfo)first);
                        return;
                     }
                  }
               }
               this.loadCallback.cacheLoaded = true;
               this.notifyListener(1);

            } else {
               this.loadCallback.cacheLoaded = true;
               this.notifyListener(1);
            }
         }
      }
   }
}
