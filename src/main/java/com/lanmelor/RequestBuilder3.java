package com.lanmelor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Collects one request: url, headers, parameters, body, method, retries and timeouts. Method 0
 * sends the parameters in the query of a GET; any other method posts them as a form, or posts
 * the body when one is set.
 */
public class RequestBuilder3 {
    public static final int METHOD_GET = 0;

    public final OkHttpClient client;
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<NameValuePair2<String>> params = new ArrayList<>();
    public byte[] body;
    public boolean shouldCache = true;
    public int method = METHOD_GET;
    public int retries;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public int writeTimeoutMs;

    public RequestBuilder3(OkHttpClient client) {
        this.client = client;
    }

    public RequestBuilder3 setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder3 url(String url) {
        return setUrl(url);
    }

    public RequestBuilder3 addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    /**
     * A body replaces the form parameters of a POST; null keeps the form.
     */
    public RequestBuilder3 setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public RequestBuilder3 addParam(String name, Object value) {
        params.add(new NameValuePair2<>(name, value == null ? "" : String.valueOf(value)));
        return this;
    }

    public RequestBuilder3 setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public RequestBuilder3 setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder3 setRetries(int retries) {
        this.retries = Math.max(0, retries);
        return this;
    }

    public RequestBuilder3 connectTimeout(int ms) {
        this.connectTimeoutMs = ms;
        return this;
    }

    public RequestBuilder3 readTimeout(int ms) {
        this.readTimeoutMs = ms;
        return this;
    }

    public RequestBuilder3 writeTimeout(int ms) {
        this.writeTimeoutMs = ms;
        return this;
    }

    public HttpRequest build() {
        OkHttpClient c = client;
        if (connectTimeoutMs > 0 || readTimeoutMs > 0 || writeTimeoutMs > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connectTimeoutMs > 0) {
                b.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
            }
            if (readTimeoutMs > 0) {
                b.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
            }
            if (writeTimeoutMs > 0) {
                b.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
            }
            c = b.build();
        }
        return new HttpRequest(c, this);
    }
}
