/*
 * Sends a POST task of type "offline" asking for the size of offline content for a group and
 * chapter. The first dataset object of the response is parsed into a TimedBuffer. The task acts as
 * its own cache parser, so cached and fresh responses share parseResponse.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelOfflineSizeTask extends NovelBaseTask<TimedBuffer> implements ResponseParser2 {
    public final long groupId;
    /**
     * Defaults to an empty string and is sent as cid. It has to be set before buildParams runs for
     * a specific chapter to be requested.
     */
    public String chapterId="";

    public NovelOfflineSizeTask(long groupId) {
        super("offline", RequestType.POST);
        this.groupId = groupId;
    }

    @Override
    public ResponseParser2<TimedBuffer> createCacheParser() {
        // Returning this routes cached responses through the same parseResponse below.
        return this;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> list = new ArrayList<>(1);
        JSONObject jo = new JSONObject();
        try {
            jo.put("subType", "size");
            jo.put("gid", groupId);
            jo.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils3.appendAndLog(jo, StringUtils3.newBuilder("post data: "), "NovelOfflineSizeTask");
        }
        String data = jo.toString();
        // The whole payload goes in a single "data" pair, which is why the list is sized 1.
        list.add(new NameValuePair2<>("data", data));
        return list;
    }

    @Override
    public Object parseResponse(AdRequestParams params, ServerResponse response) {
        // A missing params or response object, or an empty dataset, yields null rather than a
        // TimedBuffer.
        if (params == null || response == null || response.dataset == null || response.dataset.size() <= 0) {
            return null;
        }

        JSONObject json = response.dataset.get(0);
        if (DEBUG) {
            Log.v("NovelOfflineSizeTask", "NovelOfflineSizeTask parseData json:" + json);
        }
        if (json != null) {
            // Missing fields fall back to defaults: status 100 and both sizes 0. free is true
            // unless it is present with a value other than "1", so "0" gives false.
            int status_code = json.optInt("status_code", 100);
            long totalsize = json.optLong("totalsize", 0);
            long size = json.optLong("size", 0);
            boolean free = TextUtils.equals(json.optString("free", "1"), "1");
            return new TimedBuffer(totalsize, size, status_code, free);
        }
        return null;
    }
}
