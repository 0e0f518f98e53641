package com.lanmelor;

import java.util.List;
import org.json.JSONObject;

/** Novel API request of the reader's data (book, chapter, source, ...); its reply's data object. */
public class ReaderRequest extends NovelBaseTask<JSONObject> implements ResponseParser2<JSONObject> {
    public final long gid;
    public final String cid;
    public final String source;
    public final String chapterName;
    public final String extra;
    public final int chapterIndex;
    public final int version;

    public ReaderRequest(long gid, String cid, String type, String chapterName, String extra, int chapterIndex, int version) {
        super(type, RequestType.POST);
        this.gid = gid;
        this.cid = cid;
        this.source = type;
        this.chapterName = chapterName;
        this.extra = extra;
        this.chapterIndex = chapterIndex;
        this.version = version;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        return dataParams("gid", gid, "cid", cid, "chapter_name", chapterName, "extra", extra, "chapter_index", chapterIndex, "version", version);
    }

    @Override
    public ResponseParser2<JSONObject> createCacheParser() {
        return this;
    }

    @Override
    public JSONObject parseResponse(AdRequestParams params, ServerResponse response) {
        return response == null || response.dataset == null || response.dataset.isEmpty() ? null : response.dataset.get(0);
    }
}
