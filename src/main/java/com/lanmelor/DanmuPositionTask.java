package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Preloads the interaction (danmu/comment) data of a chapter's paragraphs: asks the novel API
 * ("hudong") with the paragraph ranges and keeps the chapter's comment in VoiceEvents.cacheByKey
 * under the chapter id, where "GET_HUDONG_CACHE_CID_MAP" and the pay preview read it.
 */
public class DanmuPositionTask extends NovelBaseTask<HudongCache> implements ResponseParser2<HudongCache> {
    public final String gid;
    public final String cid;
    public final List<PairKey> paragraphs;

    public DanmuPositionTask(String gid, String cid, List<PairKey> paragraphs) {
        super("hudong", RequestType.POST);
        this.gid = gid;
        this.cid = cid;
        this.paragraphs = paragraphs;
        this.cache = new ResultCallback<HudongCache>() {
            @Override
            public void onResult(HudongCache result) {
                if (DanmuPositionTask.this.cid != null) {
                    VoiceEvents.cacheByKey.put(DanmuPositionTask.this.cid, result);
                }
            }
        };
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        String data = "";
        try {
            JSONArray array = new JSONArray();
            if (paragraphs != null) {
                for (PairKey p : paragraphs) {
                    array.put(new JSONObject().put("si", p.first).put("ei", p.second));
                }
            }
            data = new JSONObject().put("gid", gid).put("cid", cid).put("array", array).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair2<>("data", data));
        return params;
    }

    @Override
    public ResponseParser2<HudongCache> createCacheParser() {
        return this;
    }

    @Override
    public HudongCache parseResponse(AdRequestParams response, ServerResponse serverResponse) {
        if (response == null || response.json == null) {
            return null;
        }
        JSONObject novel = response.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject(type);
        JSONArray list = data == null ? null : data.optJSONArray("list");
        HudongCache cache = new HudongCache();
        if (list != null && list.length() > 0) {
            CommentData comment = new CommentData();
            if (comment.parse(list.optJSONObject(0))) {
                cache.commentData = comment;
            }
        }
        return cache;
    }
}
