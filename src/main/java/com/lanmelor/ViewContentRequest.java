package com.lanmelor;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.chapter.ChapterInfo;

/**
 * The answer to a "viewcontent" chapter request the reader asked for (openViewContent): the
 * chapter is kept in DataServiceCallbackImpl.chapterInfoMap under its id, where the reader's next
 * content request for it finds it.
 */
public class ViewContentRequest implements ResultCallback<ChapterInfo> {
    public final String chapterId;
    public final String sourceName;
    public final int action;

    public ViewContentRequest(String chapterId, String sourceName, int action) {
        this.chapterId = chapterId;
        this.sourceName = sourceName;
        this.action = action;
    }

    @Override
    public void onSuccess(ChapterInfo response) {
        if (response != null && chapterId != null) {
            DataServiceCallbackImpl.chapterInfoMap.put(chapterId, response);
        }
    }
}
