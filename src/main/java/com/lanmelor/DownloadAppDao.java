package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hz.wzsdk.core.db.download.DownloadApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app downloads kept on the device, one record per package name (in preferences, as JSON).
 * Each record read or stored is kept, and handed out again as the same object, so the changes that
 * a download makes to it (its task id, its byte counts) are seen by the next query.
 */
public class DownloadAppDao {
    private static final DownloadAppDao INSTANCE = new DownloadAppDao();
    private final Gson gson = new Gson();
    private final Map<String, DownloadApp> apps = new HashMap<>();

    public static DownloadAppDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder3.getContext().getSharedPreferences("wz_download_apps", Context.MODE_PRIVATE);
    }

    public DownloadApp queryByPackageName(String packageName) {
        String json = packageName == null || apps.containsKey(packageName) ? null : prefs().getString(packageName, null);
        if (json != null) {
            apps.put(packageName, gson.fromJson(json, DownloadApp.class));
        }
        return apps.get(packageName);
    }

    public void put(DownloadApp app) {
        apps.put(app.getPackageName(), app);
        prefs().edit().putString(app.getPackageName(), gson.toJson(app)).apply();
    }
}
