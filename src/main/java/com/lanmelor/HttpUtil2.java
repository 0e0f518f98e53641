package com.lanmelor;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Partner HTTP calls on the task executor; results go to an HttpCallback2. */
public final class HttpUtil2 {
    private static final String TAG = "HttpUtil2";

    private HttpUtil2() {
    }

    /** The JSON object's entries as strings; null or empty text gives an empty map. */
    public static Map<String, String> jsonToMap(String json) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /** GET of a url that already carries its query; tag names the call in the log. */
    public static void httpGetWithQuery(String url, String tag, HttpCallback2 callback) {
        Log.d(TAG, tag + " GET " + url);
        HttpUtil.get(url, callback);
    }

    /** Form-encoded POST of params; tag names the call in the log. */
    public static void httpPost(final String url, final Map<String, String> params, final String tag, final HttpCallback2 callback) {
        Log.d(TAG, tag + " POST " + url);
        TaskExecutor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                StringBuilder body = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                }
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                int code = conn.getResponseCode();
                if (code != 200) {
                    if (callback != null) {
                        callback.onFailure(String.valueOf(code));
                    }
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bytes.write(buf, 0, n);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(bytes.toString("UTF-8"));
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
