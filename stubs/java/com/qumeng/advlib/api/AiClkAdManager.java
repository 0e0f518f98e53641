// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill",
// unless a test sets its own network (setTestNetwork).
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

    /** A test's own network, which answers the requests instead (null: none). Only tests set it. */
    public static void setTestNetwork(IMultiAdRequest network) {
        testNetwork = network;
    }

    private static IMultiAdRequest testNetwork;

    public IMultiAdRequest createAdRequest() {
        if (testNetwork != null) {
            return testNetwork;
        }
        return param -> {
            AdRequestParam.ADLoadListener listener = param == null ? null : param.getAdLoadListener();
            if (listener != null) {
                MAIN.post(() -> listener.onAdFailed("no fill"));
            }
        };
    }
}
