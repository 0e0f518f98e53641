/*
 * Builds a chapter purchase request and parses its cached reply. The constructor stores the
 * purchase fields, buildParams packs them into one JSON string sent as a single "data" parameter,
 * and the task acts as its own cache parser.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyChapterRequest extends NovelBaseTask<ChapterBuyResult> implements ResponseParser2 {
    public long novelId;
    public String chapterId;
    public String source;
    public String type2;
    public int autoBuy;
    public int chapterInfo;
    /**
     * Argument order differs from field order: autobuy comes last. The super call registers the
     * task under the name "buy" with RequestType.BUY.
     */
    public BuyChapterRequest(long gid, String cid, String sourcePackage, String type, int chapterInfo, int autobuy) {
        super("buy", RequestType.BUY);
        this.novelId = gid;
        this.chapterId = cid;
        this.source = sourcePackage;
        this.type2 = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autobuy;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        // Capacity 1 because exactly one pair is added.
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", novelId);
            json.put("cid", chapterId);
            json.put("autobuy", autoBuy);
            json.put("source", source);
            json.put("fromaction", "novel");
            json.put("isajax", 1);
            json.put("type", type2);
            json.put("chapter_info", chapterInfo);
            json.put("format","json");
        } catch(JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();

        // Every field travels inside this one string, for example
        // {"gid":12,"cid":"a1","autobuy":1,...,"format":"json"}.
        params.add(new NameValuePair2("data", jsonString));

        return params;
    }

    @Override
    public ResponseParser2<ChapterBuyResult> createCacheParser() {
        // Returning itself makes the parse method below the cache parser.
        return this;
    }

    /**
     * Parses the reply's "novel" part of this task's type, not the server response. Null params
     * give a null result.
     */
    @Override
    public Object parse(AdRequestParams reqParams, ServerResponse response) {
        org.json.JSONObject novel = reqParams == null || reqParams.json == null ? null : reqParams.json.optJSONObject("novel");
        // The lookup key is the inherited type value, so each task type reads its own object
        // inside "novel".
        org.json.JSONObject data = novel == null ? null : novel.optJSONObject(type);
        return data == null ? null : ChapterBuyResult.fromJson(data.toString());
    }
}
