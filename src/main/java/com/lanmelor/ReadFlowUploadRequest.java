package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the reading time of this week ("readflow") and reads back the user's read record: time
 * read, progress and the milestones of the read-to-earn plan.
 */
public class ReadFlowUploadRequest extends NovelBaseTask<ReadRecord> implements ResponseParser2<ReadRecord> {
    public final long readTime;
    public final String userKey;

    public ReadFlowUploadRequest(long readTime, String userKey) {
        super("readflow", RequestType.POST);
        this.readTime = readTime;
        this.userKey = userKey;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        JSONObject data = new JSONObject();
        try {
            data.put("read_time", readTime);
            data.put("user", userKey == null ? "" : userKey);
        } catch (JSONException ignored) {
            // plain values always fit
        }
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser2<ReadRecord> createCacheParser() {
        return this;
    }

    @Override
    public ReadRecord parse(AdRequestParams params, ServerResponse response) {
        JSONObject novel = params == null || params.json == null ? null : params.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject("readflow");
        if (data == null) {
            return null;
        }
        ReadRecord record = new ReadRecord();
        record.readTime = data.optLong("readtime");
        record.weekReadTime = data.optLong("week_readtime");
        record.maxExchangedReadTime = data.optLong("max_exchanged_readtime");
        record.progress = data.optInt("progress");
        JSONArray milestones = data.optJSONArray("milestones");
        record.milestones = milestones == null ? new JSONArray() : milestones;
        record.cmd = data.optString("cmd");
        record.floatingCongratBg = data.optString("floating_congrat_bg");
        record.floatingCarnivalBg = data.optString("floating_carnival_bg");
        record.defaultImg = data.optString("default_img");
        record.acts = data.optString("acts");
        return record;
    }
}
