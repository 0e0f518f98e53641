/*
 * Turns a failed chapter load from the server into a logged message and an error report to the
 * wrapped callback, always with code 0 and the exception's message.
 */
package com.lanmelor;

public class ChapterLoadErrorCallback implements ResultCallback6 {
   public final ChapterExtraCallback callback;

   public ChapterLoadErrorCallback(ReaderDataRepository chapterRepo, ChapterExtraCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onResult(Object error) {
      // The result is cast to Exception, so any other argument type throws ClassCastException
      // before anything is logged or reported.
      Logger3.logDebug("ReaderDataRepository", StringHelper.builderOf("loadChapterFromServer:").append(((Exception)error).getMessage()).toString());
      this.callback.onError(0, ((Exception)error).getMessage());
   }
}
