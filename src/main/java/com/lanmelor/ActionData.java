/*
 * Holds an action descriptor with type, source and source variant, built from three strings or
 * read from a Parcel. toJson builds a JSON object from these fields, and toString renders that
 * object as text.
 */
package com.lanmelor;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionData implements ArgsSource {

    public String action;
    public String type;
    public String source;
    public String srcVariant;

    static {
        new ActionDataCreator();
    }

    public ActionData(String action, String type, String source) {
        this.action = action;
        this.type = type;
        this.source = source;
    }

    /**
     * Reads four strings in a fixed order: action, type, source, srcVariant; the Parcel must have
     * been written in that same order or the fields shift.
     */
    public ActionData(Parcel parcel) {
        action = parcel.readString();
        type = parcel.readString();
        source = parcel.readString();
        srcVariant = parcel.readString();
    }

    /**
     * Returns null when no action is set.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (action != null) {
            json.put("action", action);
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }
            if (!TextUtils.isEmpty(source)) {
                // The variant is appended only when a source exists, so source "feed" with variant
                // "top" gives src "feed_top", while an empty source drops both.
                if (!TextUtils.isEmpty(srcVariant)) {
                    json.put("src", source + "_" + srcVariant);
                } else {
                    json.put("src", source);
                }
            }
        } else {
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing action (null JSON) and a JSONException both yield an empty string rather than
        // "null".
        return json != null ? json.toString() : "";
    }
}
