package com.lanmelor;

import org.json.JSONObject;

/** One item of a web page's toolbar, as the page lists it under "toolids" (ToolboxController reads and writes them). */
public class ToolItem {
    public String id;
    public boolean visible = true;
    public boolean enable = true;
    public String eventName;
    public boolean animate;
    public ToolItemData data;

    public static ToolItem fromJson(JSONObject json) {
        ToolItem item = new ToolItem();
        item.id = json.optString("id");
        item.visible = json.optBoolean("visible", true);
        item.enable = json.optBoolean("enable", true);
        item.eventName = json.optString("eventName");
        item.animate = json.optBoolean("animate");
        item.data = ToolItemData.fromJson(json.optJSONObject("data"));
        return item;
    }
}
