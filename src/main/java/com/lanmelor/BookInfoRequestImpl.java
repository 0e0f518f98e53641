package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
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
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", id);
            data.put("fromaction", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair2<String>("data", data.toString()));
        return params;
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
