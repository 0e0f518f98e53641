package com.lanmelor;

import java.util.List;
import org.json.JSONObject;

/** Novel API "bookinfo" for an id (a book's gid, or the account for its pay status): the reply's data object. */
public class BookInfoRequestImpl extends NovelBaseTask<JSONObject> implements ResponseParser2<JSONObject> {
    public final String id;

    public BookInfoRequestImpl(String id) {
        super("bookinfo", RequestType.POST);
        this.id = id;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        return dataParams("gid", id);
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
