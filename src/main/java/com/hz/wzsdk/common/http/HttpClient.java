package com.hz.wzsdk.common.http;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2 + OkHttp 3 + Gson + RxJava 2 client of the app's backend. The base URL is the API
 * address of the config (ContentConfig: urlconstants.<env>.api, the first of a comma list) until
 * DomainPoolManager switches it with reCreateRetrofit.
 */
public enum HttpClient {
    INSTANCE;

    private static volatile boolean hasNewVersion;

    private volatile Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static void setHasNewVersion(boolean has) {
        hasNewVersion = has;
    }

    public static boolean isHasNewVersion() {
        return hasNewVersion;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        Object cached = services.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            services.put(service, cached);
        }
        return (T) cached;
    }

    /**
     * A service on the current base URL with its own connect and read timeouts, in seconds.
     */
    public <T> T getCustomService(int connectTimeout, int readTimeout, Class<T> service) {
        return build(getBaseUrl(), connectTimeout, readTimeout).create(service);
    }

    /**
     * A service on another base URL.
     */
    public <T> T getCustomService(String baseUrl, Class<T> service) {
        return build(baseUrl, 15, 15).create(service);
    }

    public synchronized void reCreateRetrofit(String baseUrl) {
        retrofit = build(baseUrl, 15, 15);
        services.clear();
    }

    /**
     * Sends the request on an io thread and reports on the main thread.
     */
    public <T> void execute(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public String getBaseUrl() {
        return retrofit().baseUrl().toString();
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            synchronized (this) {
                if (retrofit == null) {
                    retrofit = build(baseUrl(), 15, 15);
                }
            }
        }
        return retrofit;
    }

    private static String baseUrl() {
        String api = ContentConfig.mBaseFinalBean.getUrlConstants().getApiUrl();
        return api.split(",")[0].trim();
    }

    private static Retrofit build(String baseUrl, int connectTimeout, int readTimeout) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
