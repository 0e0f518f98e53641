package com.lanmelor;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * The server catalog of a downloaded book the reader asked for (onLoadNetChapter): the reader's
 * data callback gets the chapter pages (0), or 1 when the catalog could not be loaded.
 */
public class NetChapterCallback implements ResultCallback<ManifestConfig> {
    public final DataServiceCallbackImpl dataService;
    public final long startTime;
    public final BookInfo bookInfo;
    public final long gid;
    public final String itemSid;
    public final String cid;

    public NetChapterCallback(DataServiceCallbackImpl dataService, long startTime, BookInfo bookInfo, long gid,
            String itemSid, String cid) {
        this.dataService = dataService;
        this.startTime = startTime;
        this.bookInfo = bookInfo;
        this.gid = gid;
        this.itemSid = itemSid;
        this.cid = cid;
    }

    private void answer(int code, Object[] params) {
        PluginConfig dataCallback = ConfigReader.getInstance(dataService.context).dataCallback;
        if (dataCallback != null) {
            dataCallback.onResult(gid, code, params);
        }
    }

    @Override
    public void onSuccess(ManifestConfig catalog) {
        ReaderStats.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime),
                String.valueOf(gid), cid);
        ChapterPages pages = catalog == null ? null : NovelUtility.transferCatalog(catalog);
        if (pages == null) {
            ReaderStats.reportError("-135", "net chapter catalog null", String.valueOf(gid), cid);
            answer(1, new Object[0]);
            return;
        }
        answer(0, new Object[]{pages});
    }

    @Override
    public void onFailure() {
        ReaderStats.reportError("-136", "net chapter request error", String.valueOf(gid), cid);
        answer(1, new Object[0]);
    }
}
