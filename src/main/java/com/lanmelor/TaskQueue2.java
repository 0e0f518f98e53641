/*
 * Hands queued ad items to a callback one at a time, requesting new ads when the inherited items
 * list is empty; exceptions are printed and swallowed.
 */
package com.lanmelor;

public class TaskQueue2 extends AdMaterialParser {

   public String tag = "";

   public void runNext(BannerQueueCallback callback) {
      try {
         if (this.items == null || this.items.size() == 0) {
             requestAds(callback);
            return;
         }

         if (this.items != null && this.items.size() > 0) {
            // A null head is dropped and the call repeats, so the callback sees only non-null
            // items; with a null callback the head stays queued.
            if (this.items.get(0) != null && callback != null) {
               callback.onItemReady(this.items.remove(0));
            } else if (this.items.get(0) == null) {
               this.items.remove(0);
                runNext(callback);
            }
         } else {
            if (callback != null) {
               callback.onQueueEmpty();
            }

         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   @Override
   public void requestAds(BannerQueueCallback callback) {
      // The load is tagged with tag, and its results go through a QueueCallback bound to this
      // queue and the caller's callback.
      AdTask request = new AdTask(tag);
      QueueCallback listener = new QueueCallback(this, callback, false);
      request.cache = listener;
      request.scheduleLoad();
   }
}
