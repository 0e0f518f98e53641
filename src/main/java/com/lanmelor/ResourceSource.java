package com.lanmelor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a bullet comment is sent about: the paragraphs si..ei of chapter cid of book gid, from the
 * reader's bullet-comment data. A sent comment joins that data's "list", where the reader shows it.
 */
public class ResourceSource {
    public final JSONObject data;
    public final String gid;
    public final String cid;
    public final int startIndex;
    public final int endIndex;
    public final DialogView dialog;

    public ResourceSource(JSONObject data, String gid, String cid, int startIndex, int endIndex, DialogView dialog) {
        this.data = data;
        this.gid = gid;
        this.cid = cid;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.dialog = dialog;
    }

    public void send(String content) throws JSONException {
        JSONArray list = data.optJSONArray("list");
        if (list == null) {
            list = new JSONArray();
            data.put("list", list);
        }
        list.put(new JSONObject().put("gid", gid).put("cid", cid).put("si", startIndex).put("ei", endIndex)
                .put("content", content).put("time", System.currentTimeMillis()));
    }
}
