/*
 * Hands out pre-configured CustomWebViews and holds page caching data through one shared instance
 * reached by getInstance. Views are built on the application context inside a
 * MutableContextWrapper, and each hand-out swaps the base context to the caller's. Views come from
 * a per-URL cache, then a static stack filled when the looper idles, then fresh creation.
 * fetchWebCacheConfig loads H5 URLs and API paths from the server, and failures go to
 * scheduleRetry, which calls it again. The maps and list are plain collections, and the config
 * callbacks update them on the main thread.
 */
package com.lanmelor;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.WebCacheCfgBean;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.sdk.WebSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class WebViewPreloader {
    public static final String PRELOAD_TAG = "PreloadWebView";
    public static final int PREFILL_COUNT = 5;
    /**
     * Each configured API path maps to false when the config loads; nothing here sets any entry to
     * true.
     */
    public HashMap<String, Boolean> apiPathEnabled;
    /**
     * Holds the non-empty H5 URLs from the last applied config, in config order, with duplicates
     * kept.
     */
    public List<String> h5Urls;
    /**
     * Maps a URL to its response text and never evicts; a missing URL reads as null.
     */
    public HashMap<String, String> responseCache;
    /**
     * Counts retries fired since the last non-error config response; scheduleRetry stops at 6.
     */
    public int retryCount;
    /**
     * Static, so every instance shares it. prefillViewPool pushes and obtainWebView pops, last in
     * first out.
     */
    public static final Stack<CustomWebView> viewPool = new Stack<>();
    /**
     * Entries are only added, never removed, so a URL keeps returning the same view.
     */
    public HashMap<String, CustomWebView> urlViewCache;

    /**
     * Calls removeAllViews on the parent, which detaches this view along with any siblings. A null
     * view, or a parent that is not a ViewGroup, is left alone.
     */
    public void detachFromParent(CustomWebView webView) {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
        }
    }

    public WebViewPreloader() {
        this.responseCache = new HashMap<>();
        this.h5Urls = new ArrayList<>();
        this.apiPathEnabled = new HashMap<>();
        this.urlViewCache = new HashMap<>();
    }

    /**
     * Builds on the application context inside a MutableContextWrapper, which the casts in the
     * obtain methods rely on when they swap the base context. An initial scale of 220 means 220
     * percent.
     */
    public final CustomWebView createWebView() {
        CustomWebView customWebView = new CustomWebView(new MutableContextWrapper(XUtil.getContext().getApplicationContext()));
        customWebView.setInitialScale(220);
        WebSettings settings = customWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setCacheMode(-1);
        settings.setBlockNetworkImage(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(false);
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        return customWebView;
    }

    public CustomWebView obtainWebView(Context context) {
        CustomWebView customWebView;
        // A view taken from the pool or newly created is not put into urlViewCache, so no later
        // URL lookup finds it there.
        if (viewPool != null && !viewPool.isEmpty()) {
            customWebView = (CustomWebView) viewPool.pop();
            ((MutableContextWrapper) customWebView.getContext()).setBaseContext(context);
        } else {
            customWebView = createWebView();
            ((MutableContextWrapper) customWebView.getContext()).setBaseContext(context);
        }
        return customWebView;
    }

    // Fills the pool with ready web views once the current looper is idle.
    public void prefillViewPool() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                for (int i = 0; i < 5; i++) {
                    WebViewPreloader.viewPool.push(WebViewPreloader.this.createWebView());
                }
                // Returning false removes the idle handler, so one call adds exactly five views.
                // Calling again adds five more, with no cap.
                return false;
            }
        });
    }

    /**
     * Returns the URL's cached view tagged fromCache without storing anything. On a miss or a null
     * entry, it returns an untagged pooled or new view and leaves the cache unchanged.
     */
    public CustomWebView findCachedOrObtainWebView(Context context, String url) {
        if (!this.urlViewCache.containsKey(url) || this.urlViewCache.get(url) == null) {
            return obtainWebView(context);
        }
        CustomWebView customWebView = (CustomWebView) this.urlViewCache.get(url);
        ((MutableContextWrapper) customWebView.getContext()).setBaseContext(context);
        customWebView.setTag("fromCache");
        return customWebView;
    }

    /**
     * Like findCachedOrObtainWebView, but a miss is stored. The first call for a URL returns an
     * untagged view and caches it, and each later call returns that same view tagged fromCache.
     */
    public CustomWebView obtainCachedWebView(Context context, String url) {
        if (!this.urlViewCache.containsKey(url) || this.urlViewCache.get(url) == null) {
            CustomWebView customWebView = obtainWebView(context);
            this.urlViewCache.put(url, customWebView);
            return customWebView;
        }
        CustomWebView cachedView = (CustomWebView) this.urlViewCache.get(url);
        ((MutableContextWrapper) cachedView.getContext()).setBaseContext(context);
        cachedView.setTag("fromCache");
        return cachedView;
    }

    /**
     * Initializing this holder class creates INSTANCE once, on the first getInstance call. The
     * public constructor still allows separate instances, which share viewPool but not the maps.
     */
    public static class SingletonHolder {
        public static final WebViewPreloader INSTANCE = new WebViewPreloader();

        public static WebViewPreloader getInstance() {
            return INSTANCE;
        }
    }

    public static WebViewPreloader getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getCachedResponse(String url) {
        return (String) this.responseCache.get(url);
    }

    public void putCachedResponse(String url, String content) {
        this.responseCache.put(url, content);
    }

    /**
     * Returns the live map, not a copy, so caller changes show up here and a config reload clears
     * what callers hold; getH5Urls works the same way.
     */
    public HashMap<String, Boolean> getApiPathEnabled() {
        return this.apiPathEnabled;
    }

    public List<String> getH5Urls() {
        return this.h5Urls;
    }

    /**
     * The IO task only subscribes. The request itself runs on the io scheduler, and its results
     * arrive on the main thread.
     */
    public void fetchWebCacheConfig() {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ((ApiService) HttpClient.INSTANCE.getService(ApiService.class)).getWebCacheConfig(RequestParams.getPageBitmap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        WebViewPreloader.this.scheduleRetry();
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // An error response neither resets retryCount nor schedules a retry.
                        if (!resultBean.getError()) {
                            WebViewPreloader.this.retryCount = 0;
                            WebCacheCfgBean webCacheCfgBean = (WebCacheCfgBean) resultBean.getJavaBean(WebCacheCfgBean.class);
                            // Old values are replaced only when the new H5 list is non-empty. For
                            // items (url a, paths [p1]) and (empty url, paths [p2, p1]), h5Urls
                            // becomes [a] and apiPathEnabled becomes {p1: false, p2: false}.
                            if (webCacheCfgBean != null && webCacheCfgBean.getH5Config() != null && !webCacheCfgBean.getH5Config().isEmpty()) {
                                WebViewPreloader.this.h5Urls.clear();
                                WebViewPreloader.this.apiPathEnabled.clear();
                                for (WebCacheCfgBean.ItemCacheCfgBean itemCacheCfgBean : webCacheCfgBean.getH5Config()) {
                                    if (!TextUtils.isEmpty(itemCacheCfgBean.getH5Url())) {
                                        WebViewPreloader.this.h5Urls.add(itemCacheCfgBean.getH5Url());
                                    }
                                    if (itemCacheCfgBean.getCacheApiPath() != null && !itemCacheCfgBean.getCacheApiPath().isEmpty()) {
                                        for (String apiPath : itemCacheCfgBean.getCacheApiPath()) {
                                            WebViewPreloader.this.apiPathEnabled.put(apiPath, Boolean.valueOf(false));
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    // Retries the config fetch after 10 seconds, at most six times in a row.
    public final void scheduleRetry() {
        // The count is checked here but raised when the timer fires, so failures at counts 0
        // through 5 each schedule one retry. Once the count reaches 6, only a non-error response
        // resets it, and later fetch failures get no retry.
        if (this.retryCount < 6) {
            RxTimerUtils.get().timer(10000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long j) {
                    WebViewPreloader.this.retryCount = WebViewPreloader.this.retryCount + 1;
                    WebViewPreloader.this.fetchWebCacheConfig();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
