package com.hz.wzsdk.core.api;

import android.app.Application;

import com.google.gson.Gson;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.entity.AppStatusBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.lanmelor.AdUserConfig;
import com.lanmelor.AppContext2;
import com.lanmelor.ApiService3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.MediaAdManager;
import com.lanmelor.RequestParams;
import com.lanmelor.RiskControlManager;
import com.lanmelor.UserManager;

/**
 * Start-up of the earn SDK. initModuleSdk reads the app's channel and id (asset hz_config.json),
 * loads the ad placements, starts the ad mediation (TopOn, with the app id and key of the ad settings) and the dynamic and risk configs; initDevice registers this device with the backend, which answers with the
 * session token, whether the channel is a risk channel, and the device's status: 0 may go on,
 * 1 may not sign in ("禁止登录"), 2 the product is unavailable ("产品不可用" followed by the
 * AppStatusBean as JSON). isInitSuccess is true once a registration went through.
 */
public class WZSDK {
    public static volatile boolean isInitSuccess;
    private static volatile boolean riskChannel;

    public interface IWZSDKInitListener {
        void onSuccess();

        void onFail(String message);
    }

    static class DeviceInit {
        String token;
        int status;
        int riskChannel;
        AppStatusBean appStatus;
    }

    public static int getSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    public static boolean isRiskChannel() {
        return riskChannel;
    }

    public static void initModuleSdk(Application application) {
        ContentConfig.init(application);
        AdUserConfig.loadConfigFile();
        AdConfig.init();
        // the ad mediation, started before the launcher's first splash loads
        MediaAdManager.init(application, MediaAdManager.TOP_ON_PLATFORM, AdConfig.mAdConfigBean.getTopOnAppId(), AdConfig.mAdConfigBean.getTopOnAppKey());
        DynamicConfigManager.getInstance().init();
        RiskControlManager.getInstance().refreshRiskConfig();
    }

    public static void initDevice(Application application, final IWZSDKInitListener listener) {
        ContentConfig.init(application);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).initDevice(RequestParams.build(null)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        DeviceInit init = resultBean.getError() ? null : resultBean.getJavaBean(DeviceInit.class);
                        if (init == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        riskChannel = init.riskChannel == 1;
                        if (init.status == 1) {
                            listener.onFail("禁止登录");
                        } else if (init.status == 2) {
                            listener.onFail("产品不可用" + new Gson().toJson(init.appStatus));
                        } else {
                            RequestParams.setToken(init.token);
                            isInitSuccess = true;
                            // the same state as AdUserConfig.getToken reads it
                            AppContext2.sdkReady = true;
                            UserManager.getInstance().refreshUserInfo();
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        listener.onFail(message);
                    }
                });
    }
}
