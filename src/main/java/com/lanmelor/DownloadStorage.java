package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Remembers the finished downloads (package -> file path) in the app's preferences, and the
 * pending record of a package while it downloads.
 */
public class DownloadStorage {
    private static final DownloadStorage INSTANCE = new DownloadStorage();
    private static final String FILES = "download_files";
    private static final String RECORDS = "download_records";

    public static DownloadStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences files(Context context) {
        return context.getSharedPreferences(FILES, Context.MODE_PRIVATE);
    }

    public void saveStatus(Context context, String packageName, String path) {
        files(context).edit().putString(packageName, path).apply();
    }

    public String getFilePath(Context context, String packageName) {
        return files(context).getString(packageName, "");
    }

    public void clearRecord(Context context, String packageName) {
        files(context).edit().remove(packageName).apply();
    }

    public void deleteRecord(Context context, String packageName) {
        context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE).edit().remove(packageName).apply();
    }

    /** The sign-in token kept with the download records ("" when none is kept). */
    public String getToken(Context context) {
        return context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE).getString("token", "");
    }

    /** Every finished download as {"packageName","path"}. */
    public JSONArray getDownloadInfoList(Context context) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, ?> e : files(context).getAll().entrySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put("packageName", e.getKey());
                item.put("path", String.valueOf(e.getValue()));
            } catch (JSONException ignored) {
            }
            list.put(item);
        }
        return list;
    }
}
