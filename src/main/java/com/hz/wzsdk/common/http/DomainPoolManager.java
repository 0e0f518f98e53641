/*
 * Chooses and maintains the base URL for the SDK's HTTP client by probing candidate hosts and
 * failing over between them. Candidates come from two sources: a comma-separated local list in
 * ContentConfig (sourceType 1) and a server-delivered domain pool (sourceType 2). init starts the
 * local probe and the pool fetch side by side on the IO runner; every successful probe calls
 * switchBaseUrl, so the last switch to run decides the host. switchDomain re-probes within the
 * active source and rotates to the next working host. A separate chain, refreshCryptKey then
 * fetchRemoteUrls, obtains a key and uses it to decrypt two extra URLs that are published to
 * CryptoUtils and stored through TodaySpUtils.
 */
package com.hz.wzsdk.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.security.EncryptUtils;
import com.hz.sdk.core.HostConfig;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.lanmelor.ApiService;
import com.lanmelor.CryptoUtils;
import com.lanmelor.HzLogger;
import com.lanmelor.RequestParams;
import com.lanmelor.Task;
import com.lanmelor.TaskRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; its fields are read and written from several
 * IO-runner threads, and only the two extra URLs are volatile.
 */
public class DomainPoolManager {

    public static final String TAG = "[域名池]";
    /**
     * Pool entry in use while sourceType is 2; loadDomainPool sets it to null when no use-type 4
     * entry answers, which sends switchDomain's pool branch back to the local list.
     */
    private DomainPoolBean.DomainNameBean currentDomainBean;
    /**
     * Use-type 4 list from the last pool response; blank names met before the first reachable
     * domain are removed, while entries after the loop's break keep their place.
     */
    private List<DomainPoolBean.DomainNameBean> domainBeanList;
    /**
     * Local candidate that last passed checkDomain; it keeps its old value when a later probe of
     * the whole list finds nothing.
     */
    private String localDomain;
    /**
     * Built by Arrays.asList when the config holds a comma, which gives a fixed-size list; entries
     * are used as split, without trimming.
     */
    private List<String> apiUrlList;
    /**
     * Delayed pool reloads that switchDomain may still schedule after every local host fails;
     * loadDomainPool resets it to 3 once a pool domain passes.
     */
    private int retryCount = 3;
    /**
     * 1 means a local host is active and 2 a pool host; the initial 0 takes switchDomain's pool
     * branch.
     */
    private int sourceType;
    /**
     * Last host applied by switchBaseUrl; it is written asynchronously, so it may lag right after
     * a switch.
     */
    private String baseUrl;
    /**
     * Key set by fetchCryptKeyFromServer and used only by fetchRemoteUrls to decrypt the two extra
     * URLs.
     */
    private String cryptKey;
    /**
     * Volatile because the IO thread writes these while getters may read them on other threads;
     * both stay null until fetchRemoteUrls succeeds.
     */
    private volatile String secondaryUrl;
    private volatile String tertiaryUrl;

    public static DomainPoolManager getInstance() {
        return DomainPoolManager.SingletonHolder.getInstance();
    }

    /**
     * Both steps only enqueue background work, so init returns before any host is chosen.
     */
    public void init() {
        HzLogger.logError(TAG, "初始化");
        selectLocalDomain();
        loadDomainPool();
    }

    /**
     * Blocking reachability probe, so callers must already be off the main thread. Any GET to the
     * config path that returns a stream counts as reachable; HttpURLConnection throws for HTTP
     * error statuses, and those, like timeouts or a malformed URL, return false. The body is read
     * only for logging.
     */
    private boolean checkDomain(String domainName) {
        if (TextUtils.isEmpty(domainName)) {
            return false;
        }
        HzLogger.logDebug(TAG, "检查域名" + domainName);
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            // The path is appended as is, so domainName is expected without a trailing slash.
            URL url = new URL(domainName + "/app/api/wz/connect/cfg");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Three seconds each for connect and read bound a single probe to about six seconds,
            // and a loop over n hosts to about n times that.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);
            urlConnection.setRequestProperty("Connection", "keep-alive");
            inputStream = urlConnection.getInputStream();

            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader buffer = new BufferedReader(isr);
            String inputLine;
            StringBuilder resultData = new StringBuilder();
            while ((inputLine = buffer.readLine()) != null) {
                resultData.append(inputLine);
            }
            HzLogger.logDebug(TAG, resultData.toString());
            return true;
        } catch (Throwable e) {
            HzLogger.logDebug(TAG, "检查域名报错" + e);
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    /**
     * 选择本地域名
     */
    private void selectLocalDomain() {
        // Runs on the IO runner because checkDomain blocks. It returns quietly when the config,
        // its URL constants or the apiUrl string are missing, leaving the earlier selection in
        // place.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                if (ContentConfig.mBaseFinalBean != null && ContentConfig.mBaseFinalBean.getUrlConstants() != null) {
                    String domainName = ContentConfig.mBaseFinalBean.getUrlConstants().getApiUrl();
                    if (TextUtils.isEmpty(domainName)) {
                        return;
                    }
                    // For example "a,b" yields [a, b] and "a" yields [a]; both are probed in order
                    // below.
                    if (domainName.contains(",")) {
                        apiUrlList = Arrays.asList(domainName.split(","));
                    } else {
                        apiUrlList = new ArrayList<>();
                        apiUrlList.add(domainName);
                    }
                    // The first reachable entry wins and the loop stops; if none answers,
                    // localDomain and sourceType keep their earlier values.
                    for (String api : apiUrlList) {
                        if (checkDomain(api)) {
                            localDomain = api;
                            sourceType = 1;
                            switchBaseUrl(localDomain);
                            HzLogger.logError(TAG, "本地域名：" + localDomain + "可用");
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求RSA密钥
     */
    private void fetchCryptKeyFromServer() {
        // The request is subscribed on the IO scheduler. A failure only reaches the base observer,
        // so no key is stored and fetchRemoteUrls is not started.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(ApiService.class)
                        .fetchCryptKey(RequestParams.createDefaultParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                // The key is kept and the URL fetch chained only when the response
                                // has no error flag and the decrypted data is non-empty, which
                                // makes cryptKey set before fetchRemoteUrls ever runs.
                                if (!baseResultBean.getError()) {
                                    String data = baseResultBean.getDecryptData();
                                    if (!TextUtils.isEmpty(data)) {
                                        cryptKey = data;
                                        fetchRemoteUrls();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
            }
        });
    }

    /**
     * 请求加密的请求地址
     */
    private void fetchRemoteUrls() {
        // Called only after cryptKey is stored. The two JSON keys are handled independently, and a
        // missing key leaves the matching URL at its earlier value.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(ApiService.class)
                        .fetchUrlConfig(RequestParams.createDefaultParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                if (!baseResultBean.getError()) {
                                    String data = baseResultBean.getDecryptData();
                                    if (!TextUtils.isEmpty(data)) {
                                        // A shared try means an exception while decrypting the
                                        // first value also skips the second.
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            if (jsonObject.has("setyKy")) {
                                                String s2 = jsonObject.getString("setyKy");
                                                secondaryUrl = EncryptUtils.decryptRSA(s2, cryptKey);
                                                // The decrypted value is published to a static field
                                                // in CryptoUtils and saved under "requestUrl2"; the
                                                // block below does the same for "requestUrl3".
                                                CryptoUtils.encryptedCache = getSecondaryUrl();
                                                TodaySpUtils.putString("requestUrl2", getSecondaryUrl());
                                            }
                                            if (jsonObject.has("setyVi")) {
                                                String s3 = jsonObject.getString("setyVi");
                                                tertiaryUrl = EncryptUtils.decryptRSA(s3, cryptKey);
                                                CryptoUtils.encryptedCache2 = getTertiaryUrl();
                                                TodaySpUtils.putString("requestUrl3", getTertiaryUrl());
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
            }
        });

    }

    /**
     * Public trigger for the key-then-URLs chain; nothing in this class calls it, so the extra
     * URLs stay null until it is called.
     */
    public void refreshCryptKey() {
        fetchCryptKeyFromServer();
    }

    /**
     * 切换域名
     */
    public void switchDomain() {
        // Re-validates the active host on the IO runner and moves to another one only when the
        // active host fails its probe.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                if (sourceType == 1) {
                    // No local host has been chosen yet, so the whole local list is probed again
                    // instead of rotating.
                    if (TextUtils.isEmpty(localDomain) || apiUrlList == null || apiUrlList.isEmpty()) {
                        selectLocalDomain();
                        return;
                    }
                    int index = apiUrlList.indexOf(localDomain);
                    // The current host is checked first, so a call made while it still answers
                    // changes nothing.
                    if (checkDomain(apiUrlList.get(index % apiUrlList.size()))) {// 当前域名可用
                        HzLogger.logError(TAG, "当前域名可用");
                        return;
                    }
                    // size - 1 steps visit every other entry once with wrap-around; for example,
                    // size 3 and index 1 try index 2, then 0.
                    for (int i = 0; i < apiUrlList.size() - 1; i++) {
                        index = (index + 1) % apiUrlList.size();
                        if (checkDomain(apiUrlList.get(index))) {
                            localDomain = apiUrlList.get(index);
                            sourceType = 1;
                            switchBaseUrl(localDomain);
                            return;
                        }
                    }
                    HzLogger.logError(TAG, "本地没有可用域名，从后台请求域名池");
                    // After every local host fails, a pool reload runs after three seconds while
                    // retries remain. Each run decrements the count, so at most three reloads
                    // happen before a success resets it.
                    RxTimerUtils.get().timer(3000, new RxTimerUtils.OnRxTimer() {
                        @Override
                        public void doNext(long number) {
                            if (retryCount > 0) {
                                loadDomainPool();
                                retryCount--;
                                Log.e("[域名池]", "剩余重试次数：" + retryCount);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                } else {
                    // Pool branch, also taken while sourceType is still 0; without a chosen pool
                    // host it falls back to probing the local list.
                    if (currentDomainBean == null || domainBeanList == null || domainBeanList.isEmpty()) {
                        HzLogger.logError(TAG, "后台域名全部不可用，使用本地域名");
                        selectLocalDomain();
                        return;
                    }
                    int index = domainBeanList.indexOf(currentDomainBean);
                    // The current bean is probed directly; index is needed only as the starting
                    // point of the rotation below.
                    if (checkDomain(currentDomainBean.getDomainName())) {// 当前域名可用
                        HzLogger.logError(TAG, "当前域名可用");
                        return;
                    }
                    for (int i = 0; i < domainBeanList.size() - 1; i++) {
                        index = (index + 1) % domainBeanList.size();
                        if (checkDomain(domainBeanList.get(index).getDomainName())) {
                            currentDomainBean = domainBeanList.get(index);
                            sourceType = 2;
                            switchBaseUrl(currentDomainBean.getDomainName());
                            return;
                        }
                    }
                    // currentDomainBean is left unchanged here; selectLocalDomain may then switch
                    // to a local host and set sourceType to 1.
                    HzLogger.logError(TAG, "后台没有可用域名，使用本地域名");
                    selectLocalDomain();
                }
            }
        });
    }

    /**
     * 拉取配置
     */
    public void loadDomainPool() {
        HzLogger.logError(TAG, "拉取配置");
        // The observer is built first and subscribed later inside the IO task; onSubscribe is
        // replaced by an empty override that does not call the base version.
        CommonObserver<BaseResultBean> commonObserver = new CommonObserver<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                super.onSuccess(baseResultBean);
                // The payload is a list of pool entries, each with a use type: 4 drives the base
                // URL, 2 and 3 set H5 domains in the shared config, and others are ignored.
                if (!baseResultBean.getError()) {
                    try {
                        List<DomainPoolBean> domainPoolBeans = baseResultBean.getJavaBean(new TypeToken<List<DomainPoolBean>>() {

                        });
                        if (domainPoolBeans == null || domainPoolBeans.isEmpty()) {
                            HzLogger.logError(TAG, "后台域名池配置为空，使用本地域名");
                            selectLocalDomain();
                            return;
                        }
                        HzLogger.logError(TAG, "后台域名池配置列表---" + GsonUtils.toJson(domainPoolBeans));
                        for (DomainPoolBean poolBean : domainPoolBeans) {
                            int type = poolBean.getUseType();
                            switch (type) {
                                // Probes names in order, removes blank ones through the iterator,
                                // and makes the first reachable one active, resetting retryCount
                                // to 3.
                                case 4:
                                    boolean isSet = false;
                                    if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                        Iterator<DomainPoolBean.DomainNameBean> iterator = poolBean.getDomainNameList().iterator();
                                        while (iterator.hasNext()) {
                                            DomainPoolBean.DomainNameBean domainNameBean = iterator.next();
                                            String domainName = domainNameBean.getDomainName();
                                            if (TextUtils.isEmpty(domainName)) {
                                                HzLogger.logError(TAG, "域名为空");
                                                iterator.remove();
                                                continue;
                                            }
                                            if (checkDomain(domainName)) {// 域名可用
                                                isSet = true;
                                                HzLogger.logError(TAG, "域名: " + domainName + "可用");
                                                currentDomainBean = domainNameBean;
                                                sourceType = 2;
                                                retryCount = 3;
                                                switchBaseUrl(domainName);
                                                break;
                                            } else {
                                                HzLogger.logError(TAG, "域名: " + domainName + "不可用");
                                            }
                                        }

                                        // The list is stored even when no entry answered, so
                                        // switchDomain can still rotate through it later.
                                        domainBeanList = poolBean.getDomainNameList();
                                        if (!isSet) {
                                            currentDomainBean = null;
                                            HzLogger.logError(TAG, "后台域名全部不可用，使用本地域名");
                                            selectLocalDomain();
                                        }
                                    } else {
                                        HzLogger.logError(TAG, "后台域名全部不可用，使用本地域名");
                                        selectLocalDomain();
                                    }

                                    break;
                                // Every reachable name is applied in turn without a break, so the
                                // last reachable one wins; for example, [a, b] with both up leaves
                                // b.
                                case 2:
                                    if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                        for (DomainPoolBean.DomainNameBean bean : poolBean.getDomainNameList()) {
                                            String name = bean.getDomainName();
                                            if (!TextUtils.isEmpty(name)) {
                                                if (checkDomain(name)) {
                                                    // ContentConfig.mBaseFinalBean and its URL constants
                                                    // are used without a null check here; if either is
                                                    // missing, the outer catch ends processing of the
                                                    // remaining entries.
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setAdmin_domain_h5(name);
                                                }
                                            }
                                        }

                                    }
                                    break;
                                // Same probe-all rule as type 2, applied to the activity H5
                                // domain.
                                case 3:
                                    if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                        for (DomainPoolBean.DomainNameBean bean : poolBean.getDomainNameList()) {
                                            String name = bean.getDomainName();
                                            if (!TextUtils.isEmpty(name)) {
                                                if (checkDomain(name)) {
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setActivity_domain_h5(name);
                                                }
                                            }
                                        }

                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        HzLogger.logError(TAG, "拉取配置出错---" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            }

            // A failed request is only logged; the local probe started by init runs separately.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                HzLogger.logError(TAG, "拉取配置出错---" + msg);
            }
        };

        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.getService(ApiService.class)
                        .fetchDomainPool(RequestParams.createDomainPoolParams(null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(commonObserver);
            }
        });
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 替换baseurl
     */
    private void switchBaseUrl(String baseUrl) {
        // Applied asynchronously, so getBaseUrl may still return the old host right after this
        // call. Rebuilding Retrofit makes later getService calls use the new host.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    String hostUrl = baseUrl;
                    // The nested assignment sets the static hostUrl field and then passes the same
                    // value to setHostUrl.
                    HostConfig.setHostUrl(HostConfig.hostUrl = hostUrl);
                    DomainPoolManager.this.baseUrl = hostUrl;
                    HttpClient.INSTANCE.reCreateRetrofit(baseUrl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getTertiaryUrl() {
        return tertiaryUrl;
    }

    /**
     * The holder's static field is created on first use through class initialization, which the
     * JVM runs once, so every call returns the same instance.
     */
    private static class SingletonHolder {
        private static final DomainPoolManager INSTANCE = new DomainPoolManager();

        public static DomainPoolManager getInstance() {
            return INSTANCE;
        }
    }
}
