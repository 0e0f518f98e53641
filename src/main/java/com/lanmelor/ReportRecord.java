package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/** A report stored in PreferenceStore as JSON (getModel/putModel). */
public class ReportRecord {
    private JSONObject data = new JSONObject();

    public static ReportRecord fromJson(String json) {
        ReportRecord record = new ReportRecord();
        try {
            record.data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return record;
    }

    public String toJson() {
        return data.toString();
    }
}
