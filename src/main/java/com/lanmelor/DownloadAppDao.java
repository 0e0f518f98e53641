package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hz.wzsdk.core.db.download.DownloadApp;

/**
 * The app downloads kept on the device, one record per package name (in preferences, as JSON).
 */
public class DownloadAppDao {
    private static final DownloadAppDao INSTANCE = new DownloadAppDao();
    private final Gson gson = new Gson();

    public static DownloadAppDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder3.getContext().getSharedPreferences("wz_download_apps", Context.MODE_PRIVATE);
    }

    public DownloadApp queryByPackageName(String packageName) {
        String json = packageName == null ? null : prefs().getString(packageName, null);
        return json == null ? null : gson.fromJson(json, DownloadApp.class);
    }

    public void put(DownloadApp app) {
        prefs().edit().putString(app.getPackageName(), gson.toJson(app)).apply();
    }
}
