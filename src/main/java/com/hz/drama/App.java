package com.hz.drama;

import android.app.Application;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.labor.bll.LaborQuickProcessor;
import com.hz.wzsdk.ui.processor.WzQuickProcessor;
import com.hz.wzsdk.wzactivities.processor.WzActivitiesQuickProcessor;
import com.allalio.risk.sdk.entity.RiskItemBean;
import com.lanmelor.AdLogger;
import com.lanmelor.AdManager2;
import com.lanmelor.AdSdkManager;
import com.lanmelor.MmkvStore;
import com.lanmelor.RiskCallback;
import com.lanmelor.RiskConfigManager;
import com.lanmelor.RiskManager;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The drama app's Application: it sets up the utilities and the earn SDK's config, and makes
 * QuickBasisActivity the host of the SDK's pages. initSdk runs later, from the launcher, after the
 * privacy consent and the first splash: it starts the ad SDK that the drama player needs (CSJ, then
 * the drama SDK) and registers the device (the launcher's module start, WZSDK.initModuleSdk, started the
 * TopOn mediation that the ad processor loads through).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUtil.init(this);
        FileDownloader.setup(this);
        ContentConfig.init(this);
        QuickManager.INSTANCE.init(new WzQuickProcessor());
        QuickManager.INSTANCE.init(new WzActivitiesQuickProcessor());
        QuickManager.INSTANCE.init(new DramaQuickProcessor());
        QuickManager.INSTANCE.init(new LaborQuickProcessor());
        QuickManager.INSTANCE.initAdProcessor(new AdManager2());
        QuickManager.INSTANCE.setBaseActivity(QuickBasisActivity.class);
        QuickManager.INSTANCE.setSingleActivity(QuickBasisActivity.class);
    }

    public static void initSdk(Application application, WZSDK.IWZSDKInitListener listener) {
        AdSdkManager.getInstance().initCsjSdk(application);
        WZSDK.initDevice(application, listener);
        RiskManager.getInstance().startRiskManager(new RiskCallback() {
            @Override
            public int getRiskType() {
                // today's ad shows, held under the key RiskManager clears each day
                return MmkvStore.getDefault().getInt("riskAdDayShowNum", 0);
            }

            @Override
            public void onResult(RiskItemBean riskItemBean) {
                AdLogger.logDebug("risk_sdk", "risk result: " + (riskItemBean != null));
            }

            @Override
            public void onError(String message) {
                AdLogger.logError("risk_sdk", message);
            }
        });
        // the natural-install answer (tracking_natural) that the risk manager's behaviour check reads
        RiskConfigManager.getInstance().refreshIfNeeded();
    }
}
