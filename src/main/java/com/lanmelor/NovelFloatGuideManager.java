/*
 * Handles the answer from a floating guide that asks whether to add a book to the shelf, and
 * clears its singleton when the guide is destroyed. onGuideResult always sends an in-app follow
 * broadcast first, then either queues a download task, an action log and a delayed shelf task, or
 * removes a type-4 book. It then logs the choice, finishes the activity, posts a reload event and
 * schedules cleanup. onDestroy and finishFloatGuide both close the guide through the presenter
 * held by ConfigReader.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public class NovelFloatGuideManager implements NovelFloatGuideActivity.a {
    public static NovelFloatGuideManager instance;

    /**
     * Lazily built double-checked singleton; onDestroy sets it back to null, so the next call
     * creates a fresh manager.
     */
    public static NovelFloatGuideManager getInstance() {
        if (instance == null) {
            synchronized (NovelFloatGuideManager.class) {
                if (instance == null) {
                    instance = new NovelFloatGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * addToBookshelf true takes the add-to-bookshelf branch. The follow broadcast goes out first
     * for both choices.
     */
    public void onGuideResult(NovelFloatGuideActivity activityRef, boolean addToBookshelf, BookInfo bookInfo, boolean isMarkRead) {
        // 发送关注小说广播
        Intent broadcastIntent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        // The extras carry the book, the choice, the read flag and the send time in milliseconds.
        broadcastIntent.putExtra("key_novel_info", bookInfo);
        broadcastIntent.putExtra("key_novel_add_bookshelf", addToBookshelf);
        broadcastIntent.putExtra("key_novel_read", isMarkRead);
        broadcastIntent.putExtra("key_timestamp", System.currentTimeMillis());
        // 限定广播只在本应用内接收
        broadcastIntent.setPackage(activityRef.getPackageName());
        activityRef.sendBroadcast(broadcastIntent);
        
        if (addToBookshelf) {
            // 用户选择添加到书架
            if (bookInfo != null) {
                // type为4时bookId取-1，否则解析书籍ID
                long actualBookId = (bookInfo.bookType == 4) ? -1 : 
                    NovelUtility.parseLongOrDefault(bookInfo.bookId);
                
                // Type-4 books use -1 as their ID and others their parsed bookId; the task is
                // queued under the name addNovel.
                Runnable downloadTask = new DownloadTaskRunnable(this, bookInfo, actualBookId);
                CursorUtils.postTask(downloadTask, "addNovel", 3);
            }
            // 上报日志
            if (bookInfo != null) {
                NovelUbcLogger.reportNovelAction("add_novel", "reader_popup", NovelStatsReporter.getSource(), bookInfo.bookId);
            }
            // 延迟执行书架任务
            Runnable delayedShelfUpdate = new DelayedShelfTask(this, bookInfo);
           // Posted even when bookInfo is null; its 200 ms delay means it runs after the 100 ms
           // cleanup posted at the end of this method.
           CursorUtils.postDelayedOnMain(delayedShelfUpdate, 200);
        } else {
            // 用户选择不添加
            if (bookInfo != null && bookInfo.bookType == 4) {
                // Choosing not to add removes only type-4 books, keyed by bookId as a string.
                NovelUtility.removeBook(String.valueOf(bookInfo.bookId));
            }
        }

        // The click stat records the choice as confirm or cancel.
        CursorUtils.sendGidStat(
            "novel",
            "click",
            "reader_popup",
            addToBookshelf ? "confirm" : "cancel",
            null);
        
        // 关闭当前Activity
        activityRef.finish();
        // 刷新书架
        InstanceProvider.getInstance().eventBus.post(new ReloadEvent());

        // 延迟清除
        Runnable delayedCleanup = new DelayedActivityTask(this, activityRef);
        // Cleanup runs 100 ms after finish has been requested and the reload event posted.
        CursorUtils.postDelayedOnMain(delayedCleanup, 100);
    }

    @Override
    public void onDestroy(Activity activity) {
        // 关闭引导页并清除单例
        FloatGuidePresenter presenter = ConfigReader.getInstance(activity).presenter;
        if (presenter != null) {
            presenter.finishActivity();
        }
        // Dropping the singleton here makes getInstance build a new manager next time.
        instance = null;
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
    
    /**
     * 关闭悬浮引导页
     * @param activity 要关闭的Activity
     */
    public static void finishFloatGuide(Activity activity) {
        // Closes the guide the same way as onDestroy but keeps the singleton.
        FloatGuidePresenter presenter =  ConfigReader.getInstance(activity).presenter;
        if (presenter != null) {
            presenter.finishActivity();
        }
    }
}
