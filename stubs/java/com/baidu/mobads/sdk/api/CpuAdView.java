// Stand-in for the Baidu mobads content SDK (not served): the content feed view. Its content server is set by the
// system property mobads.cpu.url, else it is the stand-in backend the app is pointed at (wz.api.url) (POST
// {url}/mobads/cpu/feed {appSid, channelId} -> items {id, title, content} in the app envelope's data); without
// either a request answers loadDataError. A tapped item opens the SDK's detail page
// (AppActivity), which reports its scrolling (onLpContentStatus) and its exit (onExitLp).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void onContentImpression(String impressionContentNums);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void loadDataError(String message);

        void onContentClick();

        void onLpContentStatus(Map<String, Object> map);

        void onExitLp();
    }

    private final CpuAdViewInternalStatusListener listener;
    private final String appSid;
    private final int channelId;
    private final LinearLayout rows;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
        this.appSid = appSid;
        this.channelId = channelId;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Loads the channel's items from the content server and shows one row each. */
    public void requestData() {
        final String url = System.getProperty("mobads.cpu.url", System.getProperty("wz.api.url"));
        if (url == null || url.isEmpty()) {
            if (listener != null) {
                listener.loadDataError("content service not available");
            }
            return;
        }
        new Thread(() -> {
            try {
                JSONArray items = fetch(url);
                main.post(() -> show(items));
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.loadDataError(String.valueOf(e.getMessage()));
                    }
                });
            }
        }).start();
    }

    private JSONArray fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/mobads/cpu/feed").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("appSid", appSid).put("channelId", channelId).toString()
                    .getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        JSONObject reply = new JSONObject(body.toString("UTF-8"));
        if (reply.optBoolean("error")) {
            throw new Exception(reply.optString("msg"));
        }
        return reply.getJSONArray("data");
    }

    private void show(JSONArray items) {
        rows.removeAllViews();
        for (int i = 0; i < items.length(); i++) {
            final JSONObject item = items.optJSONObject(i);
            TextView row = new TextView(getContext());
            row.setText(item.optString("title"));
            row.setOnClickListener(v -> open(item));
            rows.addView(row);
        }
        if (listener != null) {
            listener.onContentImpression(String.valueOf(items.length()));
        }
    }

    /** Opens the item in the SDK's detail page, which reports to this view's listener. */
    private void open(JSONObject item) {
        if (listener != null) {
            listener.onContentClick();
        }
        AppActivity.listener = listener;
        Intent intent = new Intent(getContext(), AppActivity.class)
                .putExtra("contentId", item.optString("id"))
                .putExtra("content", item.optString("content"));
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
