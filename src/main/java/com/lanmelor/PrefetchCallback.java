package com.lanmelor;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.chapter.ChapterInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * The answer to a chapter prefetch: the content goes to the chapter cache and the reader's
 * prefetch callback gets 0 (cached) or 1 (failed) for the book.
 */
public class PrefetchCallback implements ResultCallback<ChapterInfo> {
    public final DataServiceCallbackImpl dataService;
    public final long gid;
    public final ContentTask task;

    public PrefetchCallback(DataServiceCallbackImpl dataService, long gid, ContentTask task) {
        this.dataService = dataService;
        this.gid = gid;
        this.task = task;
    }

    private void answer(int code) {
        PluginConfig prefetchCallback = ConfigReader.getInstance(dataService.context).prefetchCallback;
        if (prefetchCallback != null) {
            prefetchCallback.onResult(gid, code, new Object[0]);
        }
    }

    @Override
    public void onSuccess(ChapterInfo response) {
        if (response == null) {
            answer(1);
            return;
        }
        ChapterCache.getInstance().cache(response);
        answer(0);
    }

    @Override
    public void onFailure() {
        answer(1);
    }
}
