package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.list.LoadAction;
import app.reader.list.ReaderScrollListener2;

/** Result of loading the previous chapter at the top of the scroll list. */
public class LoadUpCallback implements ChapterExtraCallback<ResourceSpec> {
    public final ReaderScrollListener2 listener;
    public final int chapterIndex;

    public LoadUpCallback(ReaderScrollListener2 listener, int chapterIndex) {
        this.listener = listener;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onSuccess(ResourceSpec chapter) {
        LiteReaderView view = listener.readerView;
        LiteReaderView.setLoadingUp(view, false);
        LiteReaderView.getAdapter(view).updateTopLoadingState(LoadAction.remove);
        view.addChapter(chapterIndex, chapter);
    }

    @Override
    public void onError(int code, String message) {
        LiteReaderView view = listener.readerView;
        LiteReaderView.setLoadingUp(view, false);
        LiteReaderView.getAdapter(view).updateTopLoadingState(LoadAction.error);
    }
}
