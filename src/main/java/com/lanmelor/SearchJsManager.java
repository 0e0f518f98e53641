package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The JS SDK the search result pages get injected (getJsContent): kept on the device and fetched
 * again from the search server (ServerConfig2.VERSION_URL) once a day, when the page that opened
 * the search asked for it (the "jssdk" flag "1").
 */
public class SearchJsManager {
    private static final SearchJsManager INSTANCE = new SearchJsManager();
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private String jssdkFlag;
    private String jsContent = "";

    public static SearchJsManager getInstance() {
        return INSTANCE;
    }

    public void setJssdkFlag(String flag) {
        jssdkFlag = flag;
    }

    public String getJsContent(Context context) {
        if (TextUtils.isEmpty(jsContent)) {
            jsContent = context.getSharedPreferences("search_jssdk", Context.MODE_PRIVATE).getString("js", "");
        }
        return jsContent;
    }

    public void updateIfExpired(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("search_jssdk", Context.MODE_PRIVATE);
        jsContent = prefs.getString("js", "");
        if (!"1".equals(jssdkFlag) || System.currentTimeMillis() - prefs.getLong("time", 0) < DAY_MS) {
            return;
        }
        ExecutorHub.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                String js = fetch(ServerConfig2.VERSION_URL);
                if (!TextUtils.isEmpty(js)) {
                    jsContent = js;
                    prefs.edit().putString("js", js).putLong("time", System.currentTimeMillis()).apply();
                }
            }
        });
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }
}
