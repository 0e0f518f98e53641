package com.lanmelor;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Novel book bookkeeping of the shelf and pay pages: the book-type map (book id -> "legal", "pirated", "hijack"; kept
 * in the novel preferences as JSON under "novel_book_type_map"), record keys (id_value), the auto-buy flag of the pay
 * pages, the reward-video result of the reader (kept as novel_eva_video_state and reported) and the install uid.
 */
public class AdStatistics {
    public static final String BOOK_TYPE_MAP = "novel_book_type_map";
    private static Map<String, String> typeMap;
    private static volatile boolean autoBuy;

    public static synchronized Map<String, String> getTypeMap(String key) {
        if (BOOK_TYPE_MAP.equals(key) && typeMap != null) {
            return typeMap;
        }
        Map<String, String> map = new HashMap<>();
        SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
        String json = sp == null ? null : sp.getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject stored = new JSONObject(json);
                for (Iterator<String> it = stored.keys(); it.hasNext(); ) {
                    String k = it.next();
                    map.put(k, stored.optString(k));
                }
            } catch (Exception e) {
                NovelLogger.logError(e.toString());
            }
        }
        if (BOOK_TYPE_MAP.equals(key)) {
            typeMap = map;
        }
        return map;
    }

    public static Map<String, String> getMapConfig(String key) {
        return getTypeMap(key);
    }

    public static String getTypeValue(String gid) {
        return getTypeMap(BOOK_TYPE_MAP).get(gid);
    }

    public static String getAdType(String gid) {
        return getTypeValue(gid);
    }

    /** Records the type of one book (shelf add/remove). */
    public static synchronized void logEvent(String gid, String type) {
        getTypeMap(BOOK_TYPE_MAP).put(gid, type);
        flush();
    }

    public static synchronized void saveBookTypes(LongSparseArray<String> bookTypes) {
        if (bookTypes == null || bookTypes.size() == 0) {
            return;
        }
        Map<String, String> map = getTypeMap(BOOK_TYPE_MAP);
        for (int i = 0; i < bookTypes.size(); i++) {
            map.put(String.valueOf(bookTypes.keyAt(i)), bookTypes.valueAt(i));
        }
        flush();
    }

    /** Writes the book-type map to the preferences. */
    public static synchronized void flush() {
        SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
        if (sp != null && typeMap != null) {
            sp.edit().putString(BOOK_TYPE_MAP, new JSONObject(typeMap).toString()).apply();
        }
    }

    public static String buildKey(String id, String value) {
        return id + "_" + value;
    }

    public static String buildRecordKey(String id, String value) {
        return buildKey(id, value);
    }

    public static String resolveTypeValue(String id, Object value) {
        return buildKey(id, String.valueOf(value));
    }

    public static void setAutoBuyEnabled(boolean enabled) {
        autoBuy = enabled;
    }

    public static void setAutoBuyState(boolean enabled) {
        setAutoBuyEnabled(enabled);
    }

    public static boolean isFlagEnabled() {
        return autoBuy;
    }

    public static boolean isBuyOptionAvailable() {
        return isFlagEnabled();
    }

    /** Id of this install, used for the shelf rows of a user who is not signed in (made once, kept in prefs). */
    public static synchronized String getLocalUid() {
        SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
        String uid = sp == null ? null : sp.getString("novel_local_uid", null);
        if (TextUtils.isEmpty(uid)) {
            uid = java.util.UUID.randomUUID().toString();
            if (sp != null) {
                sp.edit().putString("novel_local_uid", uid).apply();
            }
        }
        return uid;
    }

    /** Statistics need a device id. */
    public static boolean isAllowed(String cuid) {
        return !TextUtils.isEmpty(cuid);
    }

    /** Reward-video result of the reader ("unclick", "not_complete", "reward_not_complete"): kept for the page the video returns to. */
    public static void logEvent(String reason) {
        android.content.Context context = NovelRuntime.getAppContext();
        if (context != null) {
            android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("novel_eva_video_state", reason).apply();
        }
        NovelStatsReporter.reportEvent("reward", reason);
    }

    public static void logClick(String reason) {
        logEvent(reason);
    }

    public static void record(String reason) {
        logEvent(reason);
    }

    public static void recordReason(String reason) {
        logEvent(reason);
    }
}
