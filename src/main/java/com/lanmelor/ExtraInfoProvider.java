package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the host passed to the search and news pages (operator pid, reporting uid, extra JSON,
 * the keyword) and the news reading state; the pages' JS reads it as one JSON (getExtraInfo).
 */
public class ExtraInfoProvider {
    private static String pid;
    private static String uid;
    private static String extra;
    private static String keyword;
    private static boolean finishReading;

    public static void setPid(String value) {
        pid = value;
    }

    public static void setUid(String value) {
        uid = value;
    }

    public static void setExtra(String value) {
        extra = value;
    }

    public static void setKeyword(String value) {
        keyword = value;
    }

    public static void setFinishReading(boolean value) {
        finishReading = value;
    }

    public static boolean isFinishReading() {
        return finishReading;
    }

    /** {"pid","uid","keyword","extra"}; extra as JSON when it is JSON, else as text. */
    public static String getExtraInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("pid", pid == null ? "" : pid);
            json.put("uid", uid == null ? "" : uid);
            json.put("keyword", keyword == null ? "" : keyword);
            Object value = extra == null ? "" : extra;
            try {
                value = new JSONObject(extra);
            } catch (JSONException | NullPointerException ignored) {
            }
            json.put("extra", value);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
