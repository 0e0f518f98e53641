/*
 * Handles a cloud reading-progress result. When the server's last-read time is newer than the
 * local record and its chapter differs from the local current chapter, it resolves the chapter
 * index, saves the progress for the full reader, and starts a full-screen guide activity carrying
 * the progress. Nothing happens unless NovelCoreReaderManagerCallbackImpl.hasShownBanner is set.
 */
package com.lanmelor;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.reader.sdk.cloud.progress.data.CloudReadProgress;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.actionbar.TranslucentBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderCloudProgressCallback implements ResultCallback {
   public final NovelCoreReaderManagerCallbackImpl callbackImpl;
   public final boolean isLiteReader;
   public final BookInfo chapterInfo;

   public ReaderCloudProgressCallback(NovelCoreReaderManagerCallbackImpl callbackImpl, boolean isLiteReader, BookInfo chapterInfo) {
      this.callbackImpl = callbackImpl;
      this.isLiteReader = isLiteReader;
      this.chapterInfo = chapterInfo;
   }

   @Override
   public void onStart() {
      if (this.isLiteReader) {
         NovelUtility.parseLongOrDefault(this.chapterInfo.bookId);
      }
   }

   @Override
   public void onResult(Object result) {
      CloudReadProgress progress = (CloudReadProgress)result;
      // A result with an empty gid or chapter id, or a negative time or index, is ignored.
      if (progress != null && !TextUtils.isEmpty(progress.gid) && progress.lastReadTime >= 0L && !TextUtils.isEmpty(progress.lastReadChapterId) && progress.lastReadChapterIndex >= 0) {
         if (NovelCoreReaderManagerCallbackImpl.hasShownBanner) {
            BookInfo info = this.chapterInfo;
            if (info != null) {
               String infoBookId = info.bookId;
               // Progress for a book other than the open one is dropped. A null chapterInfo or
               // bookId accepts any book.
               if (infoBookId != null && !infoBookId.equals(progress.gid)) {
                  return;
               }
            }

            // An id that parses to zero or less stops here.
            long bookId = NovelUtility.parseLongOrDefault(progress.gid);
            if (bookId > 0L) {
               BookEntry record = BookDatabase.getInstance().getBookById(bookId, true);
               if (record != null) {
                  // The local time is in milliseconds and the server time in seconds. Example:
                  // updateTime 5000 becomes 5, so a server time of 6 continues.
                  long localTime = record.updateTime / 1000L;
                  long serverTime = progress.lastReadTime;
                  if (localTime < serverTime) {
                     boolean needsLookup = true;
                     // For status-3 records whose extraInfo parses as JSON, the chapter id and
                     // name may be replaced and needsLookup turns false, so the check below fails
                     // and no dialog is shown. If parsing fails, needsLookup stays true.
                     if (record.status == 3) {
                        String extraJson = record.extraInfo;
                        if (!TextUtils.isEmpty(extraJson)) {
                           try {
                              JSONObject json = new JSONObject(extraJson);
                              String hijackChapterId = json.optString("hijack_chapter_id", "");
                              if (!TextUtils.isEmpty(hijackChapterId)) {
                                 progress.lastReadChapterId = hijackChapterId;
                              }

                              String hijackTitle = json.optString("hijack_current_chapter_title", "");
                              if (!TextUtils.isEmpty(hijackTitle)) {
                                 progress.lastReadChapterName = hijackTitle;
                              }

                              needsLookup = false;
                           } catch (JSONException e) {
                              Logger3.logStackTrace("ReaderManagerCallbackImpl");
                           }
                        }
                     }

                     // The config is loaded before the chapter index is looked up from it.
                     ConfigReader.getInstance(NovelCoreReaderManagerCallbackImpl.getContext(this.callbackImpl)).load();
                     String currentChapterId = record.currentCid;
                     // Runs only when the local current chapter is empty or differs from the cloud
                     // chapter.
                     if ((TextUtils.isEmpty(currentChapterId) || !currentChapterId.equals(progress.lastReadChapterId)) && needsLookup) {
                        int chapterIndex = ConfigReader.getInstance(NovelCoreReaderManagerCallbackImpl.getContext(this.callbackImpl)).findChapterIndex(progress.gid, progress.lastReadChapterId);
                        progress.lastReadChapterIndex = chapterIndex;
                        Logger3.logDebugDefault("DataServiceCallbackImpl onSuccess realchapterindex = " + chapterIndex);
                        // A negative index means the chapter was not found. That stops here only
                        // when chapterInfo exists and is not enabled.
                        if (chapterIndex < 0) {
                           BookInfo current = this.chapterInfo;
                           if (current != null && !current.enabled) {
                              return;
                           }
                        }

                        // Only the full reader saves the progress; the lite reader just gets a
                        // flag on the intent.
                        if (!this.isLiteReader) {
                           ConfigReader.getInstance(NovelCoreReaderManagerCallbackImpl.getContext(this.callbackImpl)).saveBookInfo(progress.toBookInfo());
                        }

                        // While adFlag is set, the dialog is not started.
                        if (!ReaderFlags.adFlag) {
                           TranslucentBar.setPendingAnimations(0, 0, 0, 0);
                           Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(this.callbackImpl), NovelFloatGuideActivity.class);
                           intent.putExtra("guide_type", "cloud_progress_dialog");
                           intent.putExtra("is_fullscreen", true);
                           intent.putExtra("extra", progress);
                           if (this.isLiteReader) {
                              intent.putExtra("is_litereader", true);
                           }

                           // NEW_TASK is needed because the activity is started from the
                           // application context rather than from an activity.
                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           AppContext.getInstance().startActivity(intent);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
