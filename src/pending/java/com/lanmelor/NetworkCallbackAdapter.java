/*
 * Adapts OkHttp's Callback by forwarding failures and responses, together with the stored owner,
 * Handler and ParsingCallback, to HttpRequestHandler's static handleFailure and handleResponse.
 */
package com.lanmelor;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class NetworkCallbackAdapter implements Callback {
    public final HttpRequestHandler owner;
    public final Handler handler;
    public final ParsingCallback callback;

    public NetworkCallbackAdapter(HttpRequestHandler owner, Handler handler, ParsingCallback callback) {
        this.owner = owner;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpRequestHandler.handleFailure(owner, handler, callback, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The Response is passed on unclosed. Closing its body, which OkHttp requires, is left to
        // handleResponse.
        HttpRequestHandler.handleResponse(owner, handler, callback, response);
    }
}
