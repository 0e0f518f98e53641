package com.lanmelor;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.chapter.ChapterInfo;

/**
 * The first chapter fetched ahead while the catalog loads (preloadFirstChapter): kept in
 * DataServiceCallbackImpl.chapterInfoMap under its cid, where the first content request finds it.
 */
public class LocalContentCallback implements ResultCallback<ChapterInfo> {
    public final String chapterId;
    public final boolean isFree;

    public LocalContentCallback(String chapterId, boolean isFree) {
        this.chapterId = chapterId;
        this.isFree = isFree;
    }

    @Override
    public void onSuccess(ChapterInfo response) {
        if (response != null && chapterId != null) {
            DataServiceCallbackImpl.chapterInfoMap.put(chapterId, response);
        }
    }
}
