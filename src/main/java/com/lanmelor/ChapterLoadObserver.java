/*
 * Handles the result of a server chapter request. A missing response or chapter reports error code
 * 2 to the callback. Otherwise the chapter is tagged with the requested id, its book id is
 * recorded on the shared recommend manager, and empty content is fetched through the repository.
 * The download info is then rebuilt from the original spec, cached and passed to onSuccess.
 */
package com.lanmelor;

import android.text.TextUtils;

import app.reader.chapter.ChapterInfo;

public class ChapterLoadObserver implements ResultCallback6 {
    public final ReaderDataRepository chapterCache;
    public final ChapterExtraCallback callback;
    public final String chapterId;
    public final ResourceSpec chapter;

    public ChapterLoadObserver(ReaderDataRepository chapterCache,
                               ChapterExtraCallback callback,
                               String chapterId,
                               ResourceSpec chapter) {
        this.chapterCache = chapterCache;
        this.callback = callback;
        this.chapterId = chapterId;
        this.chapter = chapter;
    }

    @Override
    public void onResult(Object result) {
        // The cast throws ClassCastException for any other result type; a null result passes the
        // cast and reaches the null check below.
        PiratedContentResponse catalogInfo = (PiratedContentResponse) result;
        Logger3.logDebug("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (catalogInfo == null || catalogInfo.getChapter() == null) {
            Logger3.logDebug(
                    "ReaderDataRepository",
                    "server return chapterApiResult is null"
            );
            this.callback.onError(2, "server return chapterApiResult is null");
        } else {
            ChapterInfo chapterInfo = catalogInfo.getChapter();
            chapterInfo.setHint(chapterId);
            BookRecommendManager.getInstance().bookId = chapterInfo.getBookId();
            // Content is requested separately only when the response carried none, null or empty,
            // so a chapter with inline text skips the extra fetch.
            if (TextUtils.isEmpty(chapterInfo.getContent())) {
                chapterInfo.setContent(ReaderDataRepository.requestChapterContent(chapterCache, chapterInfo));
            }
            ResourceSpec updateInfo = NovelUtility.rebuildDownloadInfo(chapter, chapterInfo);
            this.chapterCache.cacheChapter(updateInfo);
            this.callback.onSuccess(updateInfo);
            Logger3.logDebug("ReaderDataRepository", "load server Chapter success");
        }
    }
}
