/*
 * Requests a risk-condition stat on an IO thread, records the condition key with RiskManager when
 * the result arrives, and retries failed attempts. requestAd builds the params and starts
 * RiskStatRequest. Anything it throws goes to retryRequest, which posts doRequest to the main
 * looper after 3 seconds. doRequest then hands the work back to the IO executor through runAsync.
 * The retry counter is a field of the shared singleton, so all callers share one count.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdRequestManager {
    public static AdRequestManager instance;
    public static final String LOG_PREFIX = "<" + AdRequestManager.class.getSimpleName() + ">, ";
    /**
     * Shared by every request on this instance. It is reset to 0 when retries run out and on
     * success.
     */
    public int retryCount = 0;

    public interface LoadCallback { void onResult(boolean ok, String errMsg); }

    /**
     * Lazily creates the single instance; the method-level lock makes the null check and the
     * creation one atomic step.
     */
    public static synchronized AdRequestManager getInstance() {
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                instance = new AdRequestManager();
            }
        }
        return instance;
    }

    // 失败后延迟 3 秒重试，最多 3 次
    public final void retryRequest(String adPlace, String conditionKey, int riskSubId, String errMsg, LoadCallback callback) {
        retryCount++;
        // The counter starts at 0, so the first two failures (counts 1 and 2) schedule a retry.
        // The third failure (count 3) resets the counter and reports failure with its error
        // message, so at most two retries follow the first attempt.
        if (retryCount < 3) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> doRequest(adPlace, conditionKey, riskSubId, callback), 3000);
        } else {
            retryCount = 0;
            if (callback != null) {
                callback.onResult(false, errMsg);
            }
        }
    }

    public final void requestAd(String conditionKey, int riskSubId, String adPlace, LoadCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("riskConditionKey", conditionKey);
            params.put("riskSubId", riskSubId);
            new RiskStatRequest(params, adPlace).requestWithSkType("YOUR_APP_KEY", result -> {
                // Clearing the counter on a result lets the next failure start a fresh retry
                // cycle.
                retryCount = 0;
                reportResult(conditionKey, callback, result);
            });
        } catch (Throwable e) {
            HzLogger.logError(LOG_PREFIX + "<AdPlace> request fail", e);
            retryRequest(adPlace, conditionKey, riskSubId, e.getMessage(), callback);
        }
    }

    public void runAsync(String adPlace, String conditionKey, int riskSubId, LoadCallback callback) {
        TaskRunner.getInstance().executeIo(() -> requestAd(conditionKey, riskSubId, adPlace, callback));
    }

    public final void doRequest(String adPlace, String conditionKey, int riskSubId, LoadCallback callback) {
        runAsync(adPlace, conditionKey, riskSubId, callback);
    }

    public static void reportResult(String conditionKey, LoadCallback callback, String result) throws Throwable {
        RiskManager.getInstance().addConditionKey(conditionKey);
        if (callback != null) {
            callback.onResult(true, "");
        }
    }
}
