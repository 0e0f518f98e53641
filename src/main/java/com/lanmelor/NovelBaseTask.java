/*
 * Base for novel API requests: each task builds its URL from the API root plus its type, and a
 * subclass supplies the request parameters and a cache parser. Once the network is up,
 * scheduleLoad or schedulePostLoad hands the task to CursorUtils under the key "novel_" plus type,
 * while runNow runs it on the caller's thread. run builds and sends the request with a
 * ResponseCallback, which turns the reply body through parseCachedResponse into a result for the
 * ResultCallback in cache. The same parsing serves stored response strings through getCachedItem.
 */
package com.lanmelor;

import android.webkit.URLUtil;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public abstract class NovelBaseTask<T> implements Runnable {
    public static final boolean DEBUG = AppContext.DEBUG;
    public static final String TYPE_URL_PREFIX = NovelCommonUtils.getNovelApiUrl() + "&type=";
    public Context context;
    public ResultCallback<T> cache;
    public JsonConverter<T> parser;
    public RequestFactory requestFactory;
    public String type;
    public String url;
    /**
     * When false, parseCachedResponse converts the raw json with parser instead of using
     * createCacheParser.
     */
    public boolean useResponseParser = true;
    /**
     * Passed to the request builder as its retry count.
     */
    public int maxRetries = 0;

    /**
     * A null type gives false, as TextUtils.equals treats null as equal only to null.
     */
    public static boolean isChapterType(NovelBaseTask<?> task) {
        return TextUtils.equals(task.type, "chapter") || TextUtils.equals(task.type, "offlinechapter");
    }

    public NovelBaseTask(String typeString, int maxRetries) {
        this.context = AppContext.getContext();
        this.requestFactory = RequestFactory.getInstance();
        // Read per task, so a changed novel.api.url (each test's stand-in) is used once NovelBaseTask is loaded.
        this.url = NovelCommonUtils.getNovelApiUrl() + "&type=" + typeString;
        this.type = typeString;
        this.maxRetries = maxRetries;
    }

    /**
     * Returns false without scheduling when there is no network; true only means the task was
     * handed to CursorUtils.
     */
    public boolean scheduleLoad() {
        if (CursorUtils.isNetworkConnected(this.context)) {
            CursorUtils.executeTask(this, "novel_" + this.type);
            return true;
        }
        if (DEBUG) {
            Log.e("NovelBaseTask", "Network is not available");
        }
        return false;
    }

    public boolean runNow() {
        if (CursorUtils.isNetworkConnected(this.context)) {
            run();
            return true;
        }
        if (DEBUG) {
            Log.e("NovelBaseTask", "Network is not available");
        }
        return false;
    }

    public static ResultCallback getCache(NovelBaseTask task) {
        return task.cache;
    }

    public static Object getCachedItem(NovelBaseTask task, String data) {
        return task.parseCachedResponse(data);
    }

    /**
     * Returns null for empty input, an unparsable string, a nonzero code, a missing json, response
     * or parser, or an OutOfMemoryError; otherwise the parsed value. Code 0 with useResponseParser
     * false converts params.json with parser; code 0 with it true parses the "novel" response of
     * this type with a parser from createCacheParser.
     */
    public final T parseCachedResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        AdRequestParams params = AdRequestParams.parse(data);
        if (params != null && params.code == 0 && !this.useResponseParser) {
            if (params.json == null) {
                return null;
            }
            JsonConverter<T> parser = this.parser;
            if (parser == null) {
                return null;
            }
            try {
                return parser.convert(params.json);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } else if (params != null && params.code == 0) {
            ServerResponse response = params.getResponse("novel", this.type);
            if (response == null) {
                return null;
            }
            ResponseParser2<T> parser2 = createCacheParser();
            if (parser2 == null) {
                return null;
            }
            try {
                return parser2.parse(params, response);
            } catch (OutOfMemoryError e2) {
                System.gc();
            }
        }
        return null;
    }

    public boolean schedulePostLoad() {
        if (CursorUtils.isNetworkConnected(this.context)) {
            // Same as scheduleLoad but posts the task through postTask with an extra argument of
            // 1.
            CursorUtils.postTask(this, "novel_" + this.type, 1);
            return true;
        }
        if (DEBUG) {
            Log.e("NovelBaseTask", "Network is not available");
        }
        return false;
    }

    /**
     * execute and start are both plain aliases of scheduleLoad.
     */
    public boolean execute() {
        return scheduleLoad();
    }

    public boolean start() {
        return scheduleLoad();
    }

    @Override
    public void run() {
        // onStart is sent first, before the URL is checked.
        if (cache != null) {
            cache.onStart();
        }
        try {
            if (!URLUtil.isValidUrl(this.url)) {
                if (DEBUG) {
                    Logger3.logWarn("NovelBaseTask", "Invalid url: " + this.url);
                    return;
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Process.setThreadPriority(10);
        List<NameValuePair2<?>> params = buildParams();
        String url = BookLookup.decodeUrl(this.url);
        RequestBuilder3 builder = this.requestFactory.create(AppContext.getContext()).setUrl(url);
        NovelRuntime.getAccountManager();
        // The cookie value is sent as the string "null"
        builder = builder.addHeader("Cookie", "BDUSS=" + (String) null);
        ContextAware manager = AppContext.getInstance().innerManager;
        if (manager != null) {
            ((CacheReleaser) manager).release(true, true);
        }
        builder = builder.setBody(null);
        for (NameValuePair2<?> p : params) {
            builder.addParam(p.name, p.getValue());
        }
        builder.setShouldCache(true);
        builder.setMethod(11);
        builder.setRetries(this.maxRetries);
        HttpRequest request = builder.build();
        try {
            // ResponseCallback parses the reply body and reports to cache.
            request.execute(new ResponseCallback(this));
        } catch (Exception e2) {
            e2.fillInStackTrace();
        }
    }

    public abstract List<NameValuePair2<?>> buildParams();

    /** The one "data" parameter of a novel API request: the given key/value pairs and fromaction "novel", as JSON. */
    protected static List<NameValuePair2<?>> dataParams(Object... keysAndValues) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            // Walks pairs: i is a key, i + 1 its value; an odd trailing key is ignored. Keys must
            // be Strings, since a bad cast throws ClassCastException, which the JSONException
            // catch does not take. E.g. dataParams("gid", 7) yields one "data" parameter holding
            // gid 7 and fromaction "novel".
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                data.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            data.put("fromaction", "novel");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        List<NameValuePair2<?>> params = new java.util.ArrayList<>(1);
        params.add(new NameValuePair2<String>("data", data.toString()));
        return params;
    }

    public abstract ResponseParser2<T> createCacheParser();

    /**
     * Hands the reply of this task's request to its callback: onResult with the parsed result,
     * or onFinished when the request failed or nothing could be parsed.
     */
    public static class ResponseCallback implements okhttp3.Callback {
        public final NovelBaseTask<?> task;

        public ResponseCallback(NovelBaseTask<?> task) {
            this.task = task;
        }

        @Override
        public void onFailure(okhttp3.Call call, java.io.IOException e) {
            deliver(null);
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
            // An unsuccessful reply or one with no body becomes null, which parseCachedResponse
            // turns into null and deliver into onFinished.
            String body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
            deliver(task.parseCachedResponse(body));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void deliver(Object result) {
            // With no ResultCallback set, the result is dropped.
            ResultCallback callback = task.cache;
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onResult(result);
            } else {
                callback.onFinished();
            }
        }
    }
}
