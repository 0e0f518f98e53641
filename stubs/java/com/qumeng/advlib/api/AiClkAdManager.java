// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "0";
    }

    public boolean init(QMConfig qmConfig) {
        this.config = qmConfig;
        return true;
    }

    public IMultiAdRequest createAdRequest() {
        return param -> {
            AdRequestParam.ADLoadListener listener = param == null ? null : param.getAdLoadListener();
            if (listener != null) {
                MAIN.post(() -> listener.onAdFailed("no fill"));
            }
        };
    }
}
