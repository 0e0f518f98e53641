package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

/**
 * Callback of LiteReaderRcvAdapter.insertAfterChapterReady: once the pirated book's chapter extra
 * has loaded, the operate banner page is put before the first chapter.
 */
public class ReaderController implements ChapterExtraCallback<ConfigData2> {
    public final LiteReaderRcvAdapter adapter;

    public ReaderController(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ConfigData2 result) {
        if (result != null) {
            adapter.insertOperateBanner();
        }
    }

    @Override
    public void onError(int code, String message) {
        AppLog2.logInfo("LiteReaderRcvAdapter", "adapterInsertOperateBannerPage onError:" + code + "-" + message);
    }
}
