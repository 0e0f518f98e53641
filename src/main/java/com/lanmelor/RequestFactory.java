package com.lanmelor;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Hands out request builders that share one OkHttp client, so connections are pooled.
 */
public class RequestFactory {
    public static final RequestFactory INSTANCE = new RequestFactory();
    public final OkHttpClient client = new OkHttpClient();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    public RequestBuilder3 create(Context context) {
        return new RequestBuilder3(client);
    }

    public RequestBuilder3 newRequest(Context context) {
        return create(context);
    }
}
