/*
 * Asks a remote service whether the install counts as natural and stores the answer in MMKV under
 * tracking_natural. refreshIfNeeded starts a request only while the stored flag is 0 and no
 * request or retry cycle is active. doRequest sets requesting, and handleResponse clears it and
 * acts on the answer. An answer of 0, an empty response or a JSONException schedules a retry 30 s
 * later on the main looper.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.net.JsonUtil;

import org.json.JSONException;

public class RiskConfigManager {
    public static final String logPrefix = "<" + RiskConfigManager.class.getSimpleName() + ">, ";
    public static RiskConfigManager instance;

    /**
     * Guards against overlapping requests. Only doRequest sets it, and handleResponse or a caught
     * throwable clears it.
     */
    public boolean requesting = false;
    /**
     * Counts consecutive failed attempts. A nonzero value means a retry is already posted, which
     * keeps refreshIfNeeded idle.
     */
    public int retryCount = 0;

    public static synchronized RiskConfigManager getInstance() {
        if (instance == null) {
            synchronized (RiskConfigManager.class) {
                instance = new RiskConfigManager();
            }
        }
        return instance;
    }

    public void scheduleRequest() {
        TaskExecutor2.getInstance().executeIo(this::doRequest);
    }

    public final void scheduleRetry() {
        retryCount++;
        // Failures 1 to 4 each post a retry. On the 5th, retryCount reaches 5, nothing is posted,
        // and the counter returns to 0, so the cycle ends until refreshIfNeeded runs again.
        if (retryCount < 5) {
            new Handler(Looper.getMainLooper()).postDelayed(this::retryRequest, 30000);
        } else {
            retryCount = 0;
        }
    }

    public final void handleResponse(String response) throws Throwable {
        // Cleared first so that a retry or a later refresh can issue a new request.
        requesting = false;
        try {
            HzLogger.logDebug("risk_sdk", "response：" + response);
            if (TextUtils.isEmpty(response)) {
                scheduleRetry();
                return;
            }
            // Missing or malformed isNature data that raises JSONException is retried by the
            // handler below.
            String isNature = JsonUtil.toJSONObject(response).getString("isNature");
            if (isNature.equals("0")) {
                scheduleRetry();
            } else if (isNature.equals("1")) {
                // Answer 1 ends the retry cycle, stores 1 and refreshes the behavior risk
                // configuration. Answer 2 only stores 2.
                retryCount = 0;
                MmkvStore.getDefault().putInt3("tracking_natural", 1);
                HzLogger.logError("risk_sdk", "TrackingManager updateBehaviorRiskConfig");
                RiskManager.getInstance().updateBehaviorRiskConfig();
            } else if (isNature.equals("2")) {
                MmkvStore.getDefault().putInt3("tracking_natural", 2);
                retryCount = 0;
            } else {
                retryCount = 0;
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            scheduleRetry();
        }
    }

    public void refreshIfNeeded() {
        // A stored flag of 1 or 2 is final, and only the default of 0 triggers work.
        int flag = MmkvStore.getDefault().getInt("tracking_natural", 0);
        if (flag != 0) {
            return;
        }
        if (retryCount == 0 && !requesting) {
            scheduleRequest();
        }
    }

    public final void retryRequest() {
        scheduleRequest();
    }

    public final void doRequest() {
        try {
            // requesting is checked here as well because retries reach doRequest without passing
            // refreshIfNeeded.
            if (requesting || !AppInfoUtils.isSupported(XUtil.getContext())) {
                return;
            }
            requesting = true;
            String natureTrackingBody = "00000000-0000-0000-0000-000000000000com.example.app";
            NatureTrackingRequest request = new NatureTrackingRequest();
            request.request(natureTrackingBody, this::handleResponse);
        } catch (Throwable e) {
            HzLogger.logError(logPrefix + "<AdPlace> request fail", e);
            requesting = false;
            scheduleRetry();
        }
    }
}
