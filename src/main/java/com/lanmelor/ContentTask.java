package com.lanmelor;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.chapter.ChapterInfo;

/**
 * Fetches the content of one chapter ("chapter"): book gid, chapter cid, the chapter's own url for
 * transcoded books; required marks the chapter the reader waits for. tag names the page that asks
 * ("viewcontent"), filePath the local book file when there is one.
 */
public class ContentTask extends NovelBaseTask<ChapterInfo> implements ResponseParser2<ChapterInfo> {
    public final long gid;
    public final String chapterUrl;
    public final String cid;
    public final boolean required;
    public String tag;
    public int priority;
    public String filePath;

    public ContentTask(long gid, String chapterUrl, String cid, boolean required) {
        super("chapter", RequestType.POST);
        this.gid = gid;
        this.chapterUrl = chapterUrl;
        this.cid = cid;
        this.required = required;
    }

    /** Runs on the calling thread (only with a network). */
    public boolean startDirect() {
        return runNow();
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", String.valueOf(gid));
            data.put("cid", cid == null ? "" : cid);
            if (!TextUtils.isEmpty(chapterUrl)) {
                data.put("url", chapterUrl);
            }
            if (!TextUtils.isEmpty(tag)) {
                data.put("from", tag);
            }
        } catch (JSONException ignored) {
            // plain values always fit
        }
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser2<ChapterInfo> createCacheParser() {
        return this;
    }

    @Override
    public ChapterInfo parse(AdRequestParams params, ServerResponse response) {
        JSONObject novel = params == null || params.json == null ? null : params.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject("chapter");
        if (data == null) {
            return null;
        }
        ChapterInfo info = new Gson().fromJson(data.toString(), ChapterInfo.class);
        if (info != null && TextUtils.isEmpty(info.source)) {
            info.source = data.optString("source", null);
        }
        return info;
    }
}
