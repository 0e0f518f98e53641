/*
 * Handles the server reply for one chapter request. It tags the chapter with the requested id,
 * records its book id on BookRecommendManager and fills in missing content through
 * ReaderDataRepository.requestChapterContent. It then builds a ResourceSpec, caches it in the
 * repository and passes it to the listener. A null response or a null chapter reports error code 2
 * instead.
 */
package com.lanmelor;

import android.text.TextUtils;

import app.reader.chapter.ChapterInfo;

public class ServerChapterCallback implements ResultCallback6 {

    public final ReaderDataRepository repository;
    public final ChapterExtraCallback listener;
    public final String chapterId;

    public ServerChapterCallback(ReaderDataRepository repository, ChapterExtraCallback listener, String chapterId) {
        this.repository = repository;
        this.listener = listener;
        this.chapterId = chapterId;
    }

    @Override
    public void onResult(Object object) {
        // The cast throws ClassCastException for any other type, while null passes through to the
        // error branch.
        PiratedContentResponse chapterApiResult = (PiratedContentResponse) object;
        Logger3.logDebug("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (chapterApiResult != null && chapterApiResult.getChapter() != null) {
            ChapterInfo chapterData = chapterApiResult.getChapter();
            chapterData.setHint(chapterId);
            BookRecommendManager.getInstance().bookId = chapterData.getBookId();
            // Content is fetched only when it is empty or null, and before the spec is built so
            // that the cached copy includes it.
            if (TextUtils.isEmpty(chapterData.getContent())) {
                chapterData.setContent(ReaderDataRepository.requestChapterContent(repository, chapterData));
            }

            ResourceSpec chapter = NovelUtility.buildDownloadInfo("1", chapterData);
            repository.cacheChapter(chapter);

            if (listener != null) {
                listener.onSuccess(chapter);
            }
            Logger3.logDebug("ReaderDataRepository", "load server Chapter success");
        } else {
            Logger3.logDebug("ReaderDataRepository", "server return chapterApiResult is null");
            if (listener != null) {
                listener.onError(2, "server return chapterApiResult is null");
            }
        }
    }
}
