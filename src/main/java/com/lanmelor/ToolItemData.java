package com.lanmelor;

import org.json.JSONObject;

/** The "data" of a toolbar item of a web page (comment count, topic, text and its colour, image, comment settings). */
public class ToolItemData {
    public String num;
    public String topicId;
    public String parentId;
    public String content;
    public String contentColor;
    public String imageUrl;
    public String commentConf;
    public String source;

    public static ToolItemData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ToolItemData data = new ToolItemData();
        data.num = json.optString("num");
        data.topicId = json.optString("topic_id");
        data.parentId = json.optString("parent_id");
        data.content = json.optString("content");
        data.contentColor = json.optString("content_color");
        data.imageUrl = json.optString("image_url");
        data.commentConf = json.optString("comment_conf");
        data.source = json.optString("source");
        return data;
    }
}
