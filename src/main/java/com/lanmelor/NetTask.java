package com.lanmelor;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's catalogue request: the book's "directory" from the chapter cid on (null: all), with
 * the book's sale activity (tag), the catalogue's update time or user (extraParam) and the chapter
 * or catalogue title it was asked for (subParam).
 */
public class NetTask extends DownloadTask6 {
    public String tag;
    public String extraParam;
    public String subParam;

    public NetTask(long gid, String cid) {
        super(gid);
        this.offsetCid = cid;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = super.buildParams();
        try {
            JSONObject data = new JSONObject(String.valueOf(params.get(0).value));
            if (!TextUtils.isEmpty(tag)) {
                data.put("book_sale_act", tag);
            }
            if (!TextUtils.isEmpty(extraParam)) {
                data.put("update_time", extraParam);
            }
            if (!TextUtils.isEmpty(subParam)) {
                data.put("title", subParam);
            }
            params.set(0, new NameValuePair2<>("data", data.toString()));
        } catch (JSONException ignored) {
            // the data built by DownloadTask6 is valid JSON
        }
        return params;
    }
}
