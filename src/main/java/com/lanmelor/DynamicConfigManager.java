/*
 * Holds the app's dynamic configuration in a holder-created singleton and keeps it fresh by
 * polling. init loads a local copy from SPUtils, falling back to a bundled asset, then starts
 * fetchConfig, which sends the request from TaskRunner's IO executor. A successful reply is
 * cached, parsed, stored in config, pushed to the ad holder, and posted on EventDispatcher.
 * refreshListener then arms one timer whose tick fetches again, so every finished fetch, failed or
 * not, schedules the next one. The getters read config null-safely and fall back to defaults.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class DynamicConfigManager {
    public static String TAG = "w41";

    public static class SingletonHolder {
        public static final DynamicConfigManager instance = new DynamicConfigManager();

        public static DynamicConfigManager get() {
            return instance;
        }
    }

    public boolean initialized;

    public static final String CONFIG_KEY = "new_dynamic_config";
    public static final String DEFAULT_CONFIG_FILE = "wz_dynamic_config.json";

    public NewDynamicConfig config;

    public RxTimerUtils timer;

    public static DynamicConfigManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * The local copy loads only when no config is held, so a config already fetched is not
     * replaced by the cached one. Each call then starts a fetch that begins its own refresh chain
     * through refreshListener.
     */
    public synchronized void init() {
        initialized = true;
        if (config == null) {
            loadConfig();
        }
        AdLogger.logError(TAG, "动态配置===>初始化");
        fetchConfig(refreshListener);
    }

    public NewDynamicConfig getConfig() {
        return config;
    }

    /**
     * True only when every level of the path exists and isPageclose is exactly 1; a missing level
     * or any other value gives false.
     */
    public boolean isPageCloseEnabled() {
        return config != null && config.getAppIn() != null
                && config.getAppIn().getCplvideo() != null
                && config.getAppIn().getCplvideo().getIsPageclose() == 1;
    }

    public void fetchConfig(final RefreshListener listener) {
        AdLogger.logError(TAG, "动态配置===>拉取动态配置 ----  " + this);
        final long fetchStartTime = System.currentTimeMillis();

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean baseBean) {
                super.onSuccess(baseBean);
                // The decrypted text is cached before it is parsed, so the stored copy that
                // loadConfig reads has already been replaced even when getJavaBean returns null.
                if (!baseBean.getError()) {
                    SPUtils.put(CONFIG_KEY, baseBean.getDecryptData());
                    NewDynamicConfig config = baseBean.getJavaBean(NewDynamicConfig.class);
                    if (config != null) {
                        AdConfigHolder holder = AdConfigHolder.INSTANCE;
                        // The ad holder re-reads the config only outside must-ad mode, whose
                        // values come from mustAdConfig.
                        if (!holder.getMustAdMode()) {
                            holder.reloadConfig();
                        }
                        AdLogger.logError(getTag(), "动态配置===>拉取成功"
                                + "-" + (System.currentTimeMillis() - fetchStartTime)
                                + "ms");
                        // The new config is stored before the event is posted and the listener is
                        // told of success, so subscribers that call getConfig see the new value.
                        setConfig(config);
                        EventDispatcher.getInstance().post(getConfig());
                        listener.onRefreshed(true);
                        return;
                    }
                }

                // Reached for error replies and for replies that parse to null; both count as a
                // failed refresh, which still schedules the next attempt.
                listener.onRefreshed(false);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                listener.onRefreshed(false);
            }
        };

        Task task = new Task() {
            @Override
            public void work(Object... params) {
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService.class).getDynamicConfig(RequestParams.setHeaderState(null)), observer);
            }
        };
        // fetchConfig returns at once; the result reaches listener only through the observer's
        // callbacks.
        TaskRunner.getInstance().executeIo(task);
    }

    /**
     * Keeps polling alive: each fetch result arms exactly one timer, and its tick calls
     * fetchConfig with this same listener.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefreshed(boolean isSuccess) {
            if (isSuccess) {
                InterstitialAdScheduler.getInstance().resetTimerAd();
            }
            // The default delay is 60 * 1000 = 60000. A positive base intervalTime replaces it as
            // is, so 30000 halves the wait, while 0 or a negative value keeps 60000. After a
            // failure the previous config's interval applies.
            long interval = 60 * 1000;
            if (getConfig() != null &&
                    getConfig().getBase() != null
                    && getConfig().getBase().getIntervalTime() > 0) {
                interval = getConfig().getBase().getIntervalTime();
            }

            RxTimerUtils.get().timer(interval, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    fetchConfig(refreshListener);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    };

    private void setConfig(NewDynamicConfig config) {
        this.config = config;
    }

    public static String getTag() {
        return TAG;
    }

    public int getItemIntervalNum() {
        if (config != null && config.getAppIn() != null && config.getAppIn().getItemIntervalNum() > 0) {
            return config.getAppIn().getItemIntervalNum();
        }
        // Used when config or appIn is missing or the value is 0 or negative: 3 is returned as is,
        // 0 gives 5.
        return 5;
    }

    /**
     * Prefers the copy cached by a successful fetch; only an empty or missing cached string falls
     * back to the bundled default asset.
     */
    public void loadConfig() {
        String config = SPUtils.getString(CONFIG_KEY, "");
        if (TextUtils.isEmpty(config)) {
            config = ResourceUtils.getFileFromAssets(DEFAULT_CONFIG_FILE);
        }
        this.config = JsonUtil.fromJson(config, NewDynamicConfig.class);
    }

    /**
     * 获取误触配置
     * @return 误触配置，如果配置不存在则返回null
     */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        if (config != null && config.getAppIn() != null) {
            return config.getAppIn().getMistakeTouchConf();
        }
        return null;
    }

    public interface RefreshListener {
        void onRefreshed(boolean isSuccess);
    }
}
