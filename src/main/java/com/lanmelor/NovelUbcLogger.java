/*
 * Static helpers that turn a novel UI action into a JSON object of from, page, source and type,
 * sometimes with value or a nested ext, and send it. Most of them pass the JSON string through the
 * event manager's translateValue and send it as event "420" only when a UBC manager exists.
 * reportShelfSelected instead sends through CursorUtils.sendComefromStat. A JSONException is
 * caught and printed, so whatever keys were already set are still sent. Some reports read
 * NovelStatsReporter.readValue and NovelAdUtils2.cachedHostName at call time.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelUbcLogger {
    public static String feedSourceTop = "feednovelna_top";
    /**
     * Unlike the other reports, also writes the JSON to the debug log under "newUserTaskUbc"
     * before sending. With org.json, a null argument removes its key instead of storing null.
     */
    public static void reportNewUserTask(String type, String page, String source) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("source", source);
            ubcJson.put("type", type);
            ubcJson.put("page", page);
            ubcJson.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.logDebug("newUserTaskUbc", ubcJson.toString());
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        // The translated string replaces the raw JSON. If getUbcManager returns null, the event is
        // dropped without any error.
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Same as reportNewUserTask with the page fixed to "coupon_reminder", but with no debug log.
     */
    public static void reportCouponReminder(String type, String source) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("source", source);
            ubcJson.put("type", type);
            ubcJson.put("page", "coupon_reminder");
            ubcJson.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Sends only page and type, with no "from" key, unlike the other reports.
     */
    public static void reportH5Start() {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("page", "h5start");
            ubcJson.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Includes the current NovelStatsReporter.readValue as "value", read when the method runs.
     */
    public static void reportReaderTailClick() {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("from", "novel");
            ubcJson.put("value", NovelStatsReporter.readValue);
            ubcJson.put("page", "reader");
            ubcJson.put("source", "readertail");
            ubcJson.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * An empty or null from becomes "novel". Tabs 1001 to 1004 map to novel_boy, novel_girl,
     * novel_top and novel_category; any other tab, such as 1000, keeps "recommend".
     */
    public static void reportShelfSelected(String from, int tab) {
        if (TextUtils.isEmpty(from)) {
            from = "novel";
        }
        String source = "recommend";
        switch (tab) {
            case 1001:
                source = "novel_boy";
                break;
            case 1002:
                source = "novel_girl";
                break;
            case 1003:
                source = "novel_top";
                break;
            case 1004:
                source = "novel_category";
                break;
            default:
                break;
        }
        // Sent as a comefrom stat with three null trailing arguments, not as event "420".
        CursorUtils.sendComefromStat(from, "click", "shelf_selected", source, null, null, null);
    }

    public static void reportCommentButtonClick() {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("from", "novel");
            ubcJson.put("value", NovelStatsReporter.readValue);
            ubcJson.put("page", "reader");
            ubcJson.put("source", "commentbutton");
            ubcJson.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Source is always the empty string. ext always carries gid, and gets a region only for
     * "add_novel" when cachedHostName is non-empty. For example, "add_novel" with host "h" gives
     * ext {"gid":..., "region":"h"}, while "read" gives only the gid.
     */
    public static void reportNovelAction(String actionType, String page, String value, String gid) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("source", "");
            ubcJson.put("type", actionType);
            ubcJson.put("page", page);
            ubcJson.put("from", "novel");
            ubcJson.put("value", value);

            JSONObject ext = new JSONObject();
            ext.put("gid", gid);
            if ("add_novel".equals(actionType) && !TextUtils.isEmpty(NovelAdUtils2.cachedHostName)) {
                ext.put("region", NovelAdUtils2.cachedHostName);
            }
            ubcJson.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * The error text goes into "type" under the fixed source "7free_error".
     */
    public static void reportReaderError(String error) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("from", "novel");
            ubcJson.put("page", "reader");
            ubcJson.put("source", "7free_error");
            ubcJson.put("type", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Falls back to "novel" only for from; feedSource is stored as given, so a null feedSource
     * leaves out the source key.
     */
    public static void reportHomeShow(String from, String feedSource) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("from", TextUtils.isEmpty(from) ? "novel" : from);
            ubcJson.put("page", "novel_home");
            ubcJson.put("source", feedSource);
            ubcJson.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    public static void reportShelfAction(String action, String source) {
        JSONObject ubcJson = new JSONObject();
        try {
            // An empty source is left out instead of stored as "".
            if (!TextUtils.isEmpty(source)) {
                ubcJson.put("source", source);
            }

            ubcJson.put("type", action);
            ubcJson.put("page", "shelf");
            ubcJson.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    /**
     * Unlike reportNovelAction, region is put whatever the action. A null cachedHostName removes
     * the key under org.json, leaving ext as {}.
     */
    public static void reportRegionClick(String action, String source) {
        JSONObject ubcJson = new JSONObject();
        try {
            ubcJson.put("from", NovelStatsReporter.getFromSource());
            ubcJson.put("page", action);
            ubcJson.put("source", source);
            ubcJson.put("type", "click");
            JSONObject ext = new JSONObject();
            ext.put("region", NovelAdUtils2.cachedHostName);
            ubcJson.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }

    public static void reportReaderSetting(String action) {
        String source = "";
        boolean matched = false;
        // A null action throws NullPointerException in this string switch.
        switch (action) {
            case "9":
                matched = true;
                source = "autostart";
                break;
            case "11":
            case "12":
                matched = true;
                source = "autospeed";
                break;
            case "13":
                matched = true;
                source = "autospeedvolume";
                break;
        }

        // Only actions "9", "11", "12" and "13" send anything, and "11" and "12" both report
        // "autospeed". For example, "10" returns without an event.
        if (matched) {
            JSONObject ubcJson = new JSONObject();
            try {
                ubcJson.put("from", "novel");
                ubcJson.put("value", NovelStatsReporter.readValue);
                ubcJson.put("page", "reader");
                ubcJson.put("source", source);
                ubcJson.put("type", "click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String ext = ubcJson.toString();
            UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
            ext = ubcEventManager.translateValue(ext);
            if (ubcEventManager.getUbcManager() != null) {
                ubcEventManager.getUbcManager().onEvent("420", ext);
            }
        }
    }

    /**
     * Uses the same tab mapping as reportShelfSelected, but the default source here is
     * "novel_shelf" and the event goes out as "420" on page novel_home.
     */
    public static void reportNovelHomeShow(String from, int tab) {
        JSONObject ubcJson = new JSONObject();
        if (TextUtils.isEmpty(from)) {
            from = "novel";
        }
        String source = "novel_shelf";
        try {
            switch (tab) {
                case 1001:
                    source = "novel_boy";
                    break;
                case 1002:
                    source = "novel_girl";
                    break;
                case 1003:
                    source = "novel_top";
                    break;
                case 1004:
                    source = "novel_category";
                    break;
                default:
                    break;
            }
            ubcJson.put("from", from);
            ubcJson.put("page", "novel_home");
            ubcJson.put("source", source);
            ubcJson.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = ubcJson.toString();
        UbcAnalytics ubcEventManager = CursorUtils.getEventManager();
        ext = ubcEventManager.translateValue(ext);
        if (ubcEventManager.getUbcManager() != null) {
            ubcEventManager.getUbcManager().onEvent("420", ext);
        }
    }
}
