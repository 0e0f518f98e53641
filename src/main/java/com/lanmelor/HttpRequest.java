package com.lanmelor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One built request. execute runs it on the calling thread, retrying network failures as often
 * as the builder allows; enqueue runs it on OkHttp's threads.
 */
public class HttpRequest {
    public final OkHttpClient client;
    public final Request request;
    public final int retries;

    public HttpRequest(OkHttpClient client, RequestBuilder3 builder) {
        this.client = client;
        this.retries = builder.retries;
        this.request = toRequest(builder);
    }

    public static Request toRequest(RequestBuilder3 b) {
        Request.Builder rb = new Request.Builder();
        if (b.method == RequestBuilder3.METHOD_GET) {
            HttpUrl.Builder url = HttpUrl.get(b.url).newBuilder();
            for (NameValuePair2<String> p : b.params) {
                url.addQueryParameter(p.name, p.value);
            }
            rb.url(url.build()).get();
        } else {
            RequestBody body;
            if (b.body != null) {
                body = RequestBody.create(MediaType.parse("application/octet-stream"), b.body);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (NameValuePair2<String> p : b.params) {
                    form.add(p.name, p.value);
                }
                body = form.build();
            }
            rb.url(b.url).post(body);
        }
        for (java.util.Map.Entry<String, String> h : b.headers.entrySet()) {
            rb.header(h.getKey(), h.getValue());
        }
        if (!b.shouldCache) {
            rb.header("Cache-Control", "no-cache");
        }
        return rb.build();
    }

    /**
     * The callback hears exactly once: the reply, or the last failure.
     */
    public void execute(Callback callback) {
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            Call call = client.newCall(request);
            Response response;
            try {
                response = call.execute();
            } catch (IOException e) {
                last = e;
                continue;
            }
            try {
                callback.onResponse(call, response);
            } catch (IOException e) {
                callback.onFailure(call, e);
            } finally {
                response.close();
            }
            return;
        }
        callback.onFailure(client.newCall(request), last);
    }

    public void enqueue(Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
