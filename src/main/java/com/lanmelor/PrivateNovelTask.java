package com.lanmelor;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of a transcoded book's site for the page script (worker thread): the page is
 * requested with the given headers and timeout, decoded with the given charset, and handed back
 * with its final url and, when asked for, the stored site filter list.
 */
public class PrivateNovelTask implements Runnable {
    public final NovelBridgeHandler handler;
    public final boolean getFilters;
    public final String url;
    public final String headerJson;
    public final int timeout;
    public final String redirectUrl;
    public final String encoding;
    public final String callbackId;
    public final PrivateNovelCallback callback;
    public final RequestInfo call;

    public PrivateNovelTask(NovelBridgeHandler handler, boolean getFilters, String url, String headerJson, int timeout,
                            String redirectUrl, String encoding, String callbackId, PrivateNovelCallback callback,
                            RequestInfo call) {
        this.handler = handler;
        this.getFilters = getFilters;
        this.url = url;
        this.headerJson = headerJson;
        this.timeout = timeout;
        this.redirectUrl = redirectUrl;
        this.encoding = encoding;
        this.callbackId = callbackId;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void run() {
        RequestBuilder3 builder = RequestFactory.getInstance().newRequest(AppContext.getContext())
                .url(TextUtils.isEmpty(redirectUrl) ? url : redirectUrl);
        if (timeout > 0) {
            builder.connectTimeout(timeout).readTimeout(timeout);
        }
        if (!TextUtils.isEmpty(headerJson)) {
            try {
                JSONObject headers = new JSONObject(headerJson);
                for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                    String name = it.next();
                    builder.addHeader(name, headers.optString(name));
                }
            } catch (JSONException e) {
                Logger3.logWarn("PrivateNovelTask", "bad headers: " + e.getMessage());
            }
        }
        builder.build().execute(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFetched(result(null, null, -1), 1);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                Charset charset = Charset.forName("UTF-8");
                if (!TextUtils.isEmpty(encoding) && Charset.isSupported(encoding)) {
                    charset = Charset.forName(encoding);
                }
                String page = new String(bytes, charset);
                callback.onFetched(result(page, response.request().url().toString(), response.code()),
                        response.isSuccessful() ? 0 : 1);
            }
        });
    }

    public JSONObject result(String page, String finalUrl, int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("finalUrl", finalUrl == null ? "" : finalUrl);
            json.put("code", code);
            json.put("content", page == null ? "" : page);
            if (getFilters) {
                json.put("filters", SpManager.getInstance("NOVEL_SP_READER").getString(HuangfanCallback.KEY_FILTER, ""));
            }
        } catch (JSONException ignored) {
            // plain values always fit
        }
        return json;
    }
}
