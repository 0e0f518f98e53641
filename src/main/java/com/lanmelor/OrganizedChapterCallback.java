package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import novel.reader.data.model.BookInfo;

/**
 * The background server refresh of a catalog the reader already shows from its local file: the
 * server's chapters are merged into the local catalog (from catalogTitle on, or whole), written back
 * and the reader is told to reload it.
 */
public class OrganizedChapterCallback implements ResultCallback<ManifestConfig> {
    public final long requestStart;
    public final BookInfo bookInfo;
    public final Object extra;
    public final boolean hasSignBody;
    public final String catalogTitle;
    public final Context context;

    public OrganizedChapterCallback(long requestStart, BookInfo bookInfo, Object extra, boolean hasSignBody,
            String catalogTitle, Context context) {
        this.requestStart = requestStart;
        this.bookInfo = bookInfo;
        this.extra = extra;
        this.hasSignBody = hasSignBody;
        this.catalogTitle = catalogTitle;
        this.context = context;
    }

    @Override
    public void onSuccess(ManifestConfig update) {
        String gid = bookInfo.bookId;
        ReaderStats.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - requestStart), gid, "");
        if (update == null) {
            return;
        }
        int appendMode = TextUtils.isEmpty(catalogTitle) ? 2 : 0;
        if (update.isUpdateAll() && appendMode != 2) {
            NovelUtility.deleteCatalog(gid);
        }
        ManifestConfig merged = NovelUtility.mergeCatalog(DataServiceCallbackImpl.resultCatalog, catalogTitle, update,
                appendMode, true, update.isOptimize(), false);
        if (merged == null) {
            return;
        }
        merged.setKey(gid);
        DataServiceCallbackImpl.setCatalog(NovelUtility.transferCatalog(merged));
        DataServiceCallbackImpl.writeBookDirectory(merged, gid);
        DataServiceCallbackImpl.reloadCatalog = true;
    }
}
