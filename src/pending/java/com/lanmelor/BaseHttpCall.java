/*
 * Turns a RequestConfig into a ready OkHttp Request and runs it either synchronously or through a
 * callback. The constructor copies the client, handler, url, headers and flags from the config and
 * adds a trace id header. It then calls the subclass hooks configure and buildRequest(buildBody())
 * to finish the request. execute and enqueue both wrap the call in an HttpRequestHandler, calling
 * begin and then prepare before the OkHttp call runs. In debug mode a RequestMetrics object
 * records url, priority, proxy host, errors and timing.
 */
package com.lanmelor;

import android.os.Handler;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.Proxy;
import java.util.UUID;

import netlib.http.client.config.HttpClientConfig;
import netlib.http.client.config.settings.CallSettings;

import org.json.JSONObject;

public abstract class BaseHttpCall<T extends RequestConfig> {
    public Marker6 listeners;
    public AdEventListener2<Request> requestSource;
    public OkHttpClient client;
    public RequestMetrics metrics = null;
    public Headers headers;
    public Request request;
    public Request.Builder requestBuilder;
    public HttpUrl url;
    public int priority = 0;
    public CookieStore retryPolicy;
    public HttpClientConfig config;
    public Proxy proxy;
    public boolean keepAlive;
    public Where7 dimension;
    public Handler handler;
    public Object tag;
    public boolean canceled;
    public int retryCount = 0;
    public int mode = 0;
    public int count = 0;
    public boolean enabled = true;
    public String name;
    public CallSettings settings;
    public JSONObject extras;
    public String traceId;
    public boolean debug;

    public boolean cacheable;


    /**
     * Every field is copied before the url check, so a missing url fails with
     * IllegalArgumentException only after that work. configure, buildBody and buildRequest run
     * inside this constructor, before a subclass's own field initialisers, so they may rely only
     * on fields set here or on cfg.
     */
    public BaseHttpCall(T cfg) {
        config = cfg.config;
        client = config.okHttpClient;
        dimension = config.dimension;
        config.getPageBitmap();
        handler = config.handler;
        url = cfg.url;
        tag = cfg.tag;
        retryCount = cfg.retryCount;
        mode = cfg.mode;
        count = cfg.count;
        enabled = cfg.enabled;
        name = cfg.name;
        settings = cfg.settings;
        canceled = cfg.canceled;
        retryPolicy = cfg.requestBuilder;
        debug = cfg.debug;
        priority = cfg.priority;
        extras = cfg.extras;
        proxy = cfg.proxy;
        keepAlive = cfg.keepAlive;
        cacheable = cfg.cacheable;
        if (url == null) {
            throw new IllegalArgumentException(" url not set, please check");
        }
        // A random UUID without dashes gives 32 lowercase hex characters. Adding it to cfg's
        // header builder means the config itself carries the header afterwards.
        traceId = UUID.randomUUID().toString().toLowerCase().replace("-","");
        cfg.headers.add("X-Bd-Traceid", traceId);
        headers = cfg.headers.build();
        if (debug) {
            metrics = new RequestMetrics();
            metrics.url = url.toString();
            metrics.priority = cfg.priority;
            metrics.proxyHost = cfg.proxyHost;
        }
        requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        // OkHttp keeps one plain tag, so in debug mode this call object replaces the caller's tag.
        if (debug) {
            requestBuilder.tag(this);
        }
        if (headers != null && headers.size() > 0) {
            requestBuilder.headers(headers);
        }
        configure(cfg);
        request = buildRequest(buildBody());
    }

    public abstract void configure(T cfg);

    public abstract Request buildRequest(RequestBody body);

    public abstract RequestBody buildBody();

    /**
     * Runs the call on the calling thread. An IOException is replaced by
     * NovelAdUtils2.networkError unless the config allows retry, and it is recorded in metrics.
     * The metrics end time and duration are set whether or not the call succeeded. Any Throwable
     * is rethrown unchanged through sneakyThrow, even though no checked exception is declared.
     */
    public Response execute() {
        try {
            HttpRequestHandler registry = new HttpRequestHandler(this);
            registry.begin();
            try {
                registry.prepare();
                Response resp = registry.call.execute();
                if (resp != null) {
                    registry.setProgress(registry.owner.request, resp.code(), resp.message());
                }
                return resp;
            } catch (IOException e) {
                IOException ioe = e;
                if (!registry.owner.config.shouldRetry()) {
                    ioe = NovelAdUtils2.networkError(e);
                }
                if (registry.owner.metrics != null) {
                    registry.owner.metrics.error = ioe;
                }
                throw ioe;
            } catch (NullPointerException ne) {
                NullPointerException npe = ne;
                if (registry.owner.metrics != null) {
                    registry.owner.metrics.error = npe;
                }
                throw npe;
            } finally {
                long end = System.currentTimeMillis();
                if (registry.owner.metrics != null) {
                    registry.owner.metrics.endTime = end;
                    registry.owner.metrics.durationMillis = registry.owner.config.elapsedMillis();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A failure in prepare is passed to the handler's onError with the callback on this thread,
     * and the handle is returned without enqueueing. Otherwise the call runs asynchronously
     * through NetworkCallbackAdapter.
     */
    public <T> CallHandle enqueue(ParsingCallback<T> callback) {
        HttpRequestHandler registry = new HttpRequestHandler(this);
        registry.begin();
        try {
            registry.prepare();
        } catch (IOException e) {
            registry.onError(null, callback, e);
            return registry;
        }
        registry.call.enqueue(new NetworkCallbackAdapter(registry, null, callback));
        return registry;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
