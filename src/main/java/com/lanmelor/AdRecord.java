/*
 * Plain data holder for one ad entry. The constructor sets every field once, and all fields stay
 * public, so any holder can change them later.
 */
package com.lanmelor;

import org.json.JSONObject;

public class AdRecord {
    public String name;
    public long startTime;
    public long endTime;
    public String url;
    public String imageUrl;
    public String clickUrl;
    public int type;
    public JSONObject extras;

    public AdRecord(String name, long startTime, long endTime, String url, String imageUrl, String clickUrl, int type, JSONObject extras) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.type = type;
        this.extras = extras;
    }
}
