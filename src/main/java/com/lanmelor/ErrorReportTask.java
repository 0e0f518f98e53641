/*
 * Network task that sends an error report for a book chapter. buildParams packs the book's gid,
 * name and directory id, the chapter path and, when a decoder is present, its cid into one JSON
 * object. That object is sent as the single "data" parameter. The task is also its own response
 * parser and turns the server reply into a Boolean success flag.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.book.NovelBookInfo;

public class ErrorReportTask extends NovelBaseTask<Boolean> implements ResponseParser2 {

    public final NovelBookInfo bookInfo;
    public final ResourceSpec chapterInfo;

    public ErrorReportTask(NovelBookInfo bookInfo, ResourceSpec chapterInfo) {
        super("error", RequestType.ERROR_REPORT);
        this.bookInfo = bookInfo;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        // Capacity 1 because only the "data" pair is ever added.
        List<NameValuePair2<?>> params = new ArrayList<NameValuePair2<?>>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", this.bookInfo.gid);
            data.put("name", this.bookInfo.name);
            data.put("title", this.chapterInfo.path);
            data.put("cpsrc", this.bookInfo.directoryId);
            ChapterSource chapter = this.chapterInfo.decoder;
            if (chapter != null) {
                data.put("cid", chapter.cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            LogUtil.log(LogUtil.format("post data: "), data.toString(), "NovelErrorReportTask");
        }

        String value = data.toString();
        params.add(new NameValuePair2<String>("data", value));
        return params;
    }

    @Override
    public ResponseParser2<Boolean> createCacheParser() {
        // The task parses its own responses through parseResult.
        return this;
    }

    @Override
    public Object parseResult(AdRequestParams requestParams, ServerResponse response) {
        // TRUE needs both arguments non-null and a code of exactly 0; a code of 1, or a missing
        // argument, gives FALSE.
        if (requestParams != null && response != null && requestParams.code == 0) {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
}
