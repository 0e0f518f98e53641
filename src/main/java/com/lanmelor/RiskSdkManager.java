/*
 * Initialises the device-security SDK once, then polls it on a timer for a device token and sends
 * that token in a config request on an IO thread. A non-empty reply stamps the current time, which
 * limits token checks to one per 30 minutes. A reply that parses to a non-empty string list is
 * also saved and triggers a risk-config refresh. Empty replies and thrown failures go through
 * retryRequest.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

public class RiskSdkManager {
    public static final String LOG_PREFIX = "<" + RiskSdkManager.class.getSimpleName() + ">, ";
    public static RiskSdkManager instance;
    public TimerTask timerTask = null;
    public int retryCount = 0;
    public volatile boolean requesting = false;

    public static synchronized RiskSdkManager getInstance() {
        if (null == instance) {
            synchronized (RiskSdkManager.class) {
                if (null == instance) {
                    instance = new RiskSdkManager();
                }
            }
        }
        return instance;
    }

    public void init2(String appKey) {
        // This class never clears timerTask, so the SDK init and timer start happen at most once
        // per instance and later calls do nothing.
        if (retryCount == 0 && !requesting && timerTask == null) {
            AdLogger.logDebug("risk_sdk", "getAliParam");
            SecurityDevice.getInstance().init(AppContext2.getContext(), appKey, null);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // With no stored time the default 0 makes the first check pass at once.
                        long lastTime = MmkvStore.getDefault().getLong("AliyunDeviceTime", 0L);
                        AdLogger.logDebug("risk_sdk", "timerTask");
                        // Refresh the device token at most every 30 minutes
                        if (System.currentTimeMillis() - lastTime > 30 * 60 * 1000) {
                            SecurityToken deviceToken = SecurityDevice.getInstance().getDeviceToken();
                            if (!TextUtils.isEmpty(deviceToken.token)) {
                                AdLogger.logDebug("risk_sdk", "aliyun token：" + deviceToken.token);
                                Map<String, Object> m = new HashMap<>();
                                m.put("deviceToken", deviceToken.token);
                                requestConfig(m);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Timer timer = new Timer();
            // The first run is after 2 seconds, then every 10 seconds, so a token keeps being
            // requested until a non-empty reply stamps the time.
            timer.schedule(timerTask, 2000, 10000);
        }
    }

    public final void requestConfig(Map<String, Object> m) {
        doRequestConfig(m);
    }


    public final synchronized void doRequestConfig(Map<String, Object> m) {
        // Skips when a request is already in flight or PackageMatcher rejects the app context; the
        // synchronized method keeps the check and the set of requesting atomic.
        if (requesting || !PackageMatcher.matches(XUtil.getContext())) {
            return;
        }

        requesting = true;

        TaskExecutor2.getInstance().executeIo(() -> {
            try {
                new RiskConfigRequest(m).request("APP_KEY_PLACEHOLDER", response -> {
                    AdLogger.logDebug("risk_sdk", "response：" + response);

                    if (TextUtils.isEmpty(response)) {
                        retryRequest(m);
                        return;
                    }

                    // The raw response string is what gets stored; the parsed list only decides
                    // whether the list is non-empty.
                    ArrayList<String> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (null != list && list.size() > 0) {
                        MmkvStore.getDefault().putString2("riskAliyunParam", response);
                        AdLogger.logError("risk_sdk", "AliTokenManager updateCommonRiskConfig");

                        RiskManager.getInstance().updateCommonRiskConfig();
                    }

                    MmkvStore.getDefault().putLong2("AliyunDeviceTime", System.currentTimeMillis());
                    retryCount = 0;
                });
            } catch (Throwable e) {
                AdLogger.logException(LOG_PREFIX + "<AdPlace> request fail", e);
                retryRequest(m);
            } finally {
                // requesting is cleared once request returns or throws, which lets the next timer
                // tick or retry through.
                requesting = false;
            }
        });
    }

    public final void retryRequest(Map<String, Object> m) {
        retryCount++;
        // The count is shared across calls: failures 1 and 2 each schedule another attempt 20
        // seconds later, and failure 3 resets the count to 0 without retrying.
        if (retryCount < 3) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> requestConfig(m), 20000);
        } else {
            retryCount = 0;
        }
    }
}
