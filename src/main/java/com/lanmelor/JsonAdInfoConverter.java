package com.lanmelor;

import org.json.JSONObject;

import app.reader.chapter.AdInfo;

/**
 * Reads the "piratedad" reply: the ad page's id, url and title.
 */
public class JsonAdInfoConverter extends JsonConverter<AdInfo> {

    @Override
    public AdInfo convert(JSONObject json) {
        JSONObject novel = json == null ? null : json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject("piratedad");
        if (data == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.id = data.optString("id");
        info.content = data.optString("url");
        info.title = data.optString("title");
        return info;
    }
}
