package app.novel.ad.data.model;

import app.main.sdk.ui.dialog.DialogCallback;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reward of a reward ad: its type ("time" gives reading time in seconds, "chapter" free
 * chapters), its value, the ad key and the chapter it was earned in. The reward dialog hands it on
 * as its DialogCallback.
 */
public class AdData extends DialogCallback implements Serializable {
    public String type;
    public String value;
    public String key;
    public String chapterId;

    public AdData() {
    }

    public AdData(JSONObject json) {
        type = json.optString("type", json.optString("reward_type"));
        value = json.optString("value", json.optString("reward_value"));
        key = json.optString("key", null);
        chapterId = json.optString("chapter_id", json.optString("cid", null));
    }
}
