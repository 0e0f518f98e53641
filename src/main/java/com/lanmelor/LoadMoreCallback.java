package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.list.LoadAction;
import app.reader.list.ReaderScrollListener2;

/** Result of loading the next chapter at the end of the scroll list. */
public class LoadMoreCallback implements ChapterExtraCallback<ResourceSpec> {
    public final ReaderScrollListener2 listener;

    public LoadMoreCallback(ReaderScrollListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ResourceSpec chapter) {
        LiteReaderView view = listener.readerView;
        int chapterIndex = view.getLastChapterIndex() + 1;
        LiteReaderView.setLoading(view, false);
        LiteReaderView.getAdapter(view).updateBottomLoadingState(LoadAction.remove);
        view.addChapter(chapterIndex, chapter);
    }

    @Override
    public void onError(int code, String message) {
        LiteReaderView view = listener.readerView;
        LiteReaderView.setLoading(view, false);
        LiteReaderView.getAdapter(view).updateBottomLoadingState(LoadAction.error);
    }
}
