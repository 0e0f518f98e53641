/*
 * Sets up AppLog analytics instances per app id and keeps them in a static map. initAppLog gets or
 * creates the instance for the config's app id through getInstance. Only when that instance does
 * not already report that id does it build an InitConfig whose device-identifier switches follow
 * the privacy controller. It then initializes the instance and registers a device-id listener
 * through bindDidListener. When that listener reports success, a fresh token config from the
 * callback is saved to TokenConfigStore.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.commonsdk.api.ICommonPrivacyController;
import com.bytedance.sdk.commonsdk.api.IGetNewTokenApiConfigCallback;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;

import java.util.HashMap;

public final class AppLogInitializer {
    public static final String EMPTY_KEY = "empty_devinfo";
    /**
     * Keyed by app id, or by EMPTY_KEY for an empty id; an id matching the global AppLog app id
     * never lands here, because getInstance returns the global instance first.
     */
    public static final HashMap<String, IAppLogInstance> instances = new HashMap();

    public static void initAppLog(Context context, @NonNull TokenApiConfig tokenApiConfig, @NonNull ICommonPrivacyController iCommonPrivacyController, boolean migrateEnabled, @NonNull IGetNewTokenApiConfigCallback iGetNewTokenApiConfigCallback) {
        if (!TextUtils.isEmpty(tokenApiConfig.devInfoAppid)) {
            IAppLogInstance instance = getInstance(tokenApiConfig.devInfoAppid);
            // An instance that already reports this id, such as the global AppLog instance once it
            // is set up, is not initialized again; the method then returns without binding a
            // listener.
            if (!instance.getAppId().equals(tokenApiConfig.devInfoAppid)) {
                InitConfig initConfig = new InitConfig(tokenApiConfig.devInfoAppid, tokenApiConfig.sdkName);
                initConfig.setUriConfig(0);
                initConfig.setAbEnable(true);
                initConfig.setAutoStart(true);
                // If any setter here throws, the later setters are skipped and the error is
                // logged, and initialization still goes ahead with the config as built so far.
                try {
                    initConfig.setMigrateEnabled(migrateEnabled);
                    initConfig.setMacEnable(iCommonPrivacyController.isCanUseMac());
                    initConfig.setImeiEnable(iCommonPrivacyController.isCanUsePhoneState());
                    initConfig.setOaidEnabled(iCommonPrivacyController.isCanUseOAID());
                    initConfig.setAndroidIdEnabled(iCommonPrivacyController.isCanUseAndroidId());
                    initConfig.setIccIdEnabled(iCommonPrivacyController.isCanUseICCID());
                    initConfig.setSerialNumberEnable(iCommonPrivacyController.isCanUseSerialNumber());
                    initConfig.setGaidEnabled(iCommonPrivacyController.isCanUseGAID());
                    initConfig.setOperatorInfoEnabled(iCommonPrivacyController.isCanUseOperatorInfo());
                } catch (Throwable th) {
                    LGBase.e("BaseAppLogManage", "Please use the recommended AppLog version: 6.15.2+, ex =" + th.getMessage());
                }
                instance.init(context, initConfig);
                bindDidListener(tokenApiConfig, iGetNewTokenApiConfigCallback);
                return;
            }
            return;
        }
        // An empty app id is a precondition failure; the message asks that parameter setup run
        // before this initialization.
        throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
    }

    public static IAppLogInstance getInstance(String appId) {
        if (!TextUtils.isEmpty(appId) && AppLog.getAppId().equals(appId)) {
            return AppLog.getInstance();
        }
        HashMap<String, IAppLogInstance> hashMap = instances;
        // A new instance is created when a non-empty id is not yet mapped, or for an empty id
        // unless EMPTY_KEY is the map's only entry. For example, two calls with "" create one
        // instance and then reuse it, and two calls with "a" create once.
        if ((hashMap.isEmpty() || TextUtils.isEmpty(appId) || (!TextUtils.isEmpty(appId) && !hashMap.containsKey(appId))) && (hashMap.size() != 1 || !hashMap.containsKey(EMPTY_KEY) || !TextUtils.isEmpty(appId))) {
            IAppLogInstance newInstance = AppLog.newInstance();
            if (!TextUtils.isEmpty(appId)) {
                hashMap.put(appId, newInstance);
            } else {
                hashMap.put(EMPTY_KEY, newInstance);
            }
        }
        // Reads back with the same key rule used for storing, so an empty id always resolves
        // through EMPTY_KEY.
        return hashMap.get(TextUtils.isEmpty(appId) ? EMPTY_KEY : appId);
    }

    public static void bindDidListener(@NonNull final TokenApiConfig tokenApiConfig, @NonNull final IGetNewTokenApiConfigCallback iGetNewTokenApiConfigCallback) {
        AppLogDidUtils instance = AppLogDidUtils.getInstance(tokenApiConfig.devInfoAppid);
        // No listener is registered when AppLogDidUtils has nothing for this app id.
        if (instance != null) {
            instance.setDidListener(getInstance(tokenApiConfig.devInfoAppid), new AppLogDidUtils.Callback() {
                @Override
                public void onDidResult(boolean success) {
                    // Failed results are ignored. On success the new config is stored under the
                    // original config's app id and bindDidSpName, not those of the new config.
                    if (success) {
                        TokenApiConfig newTokenApiConfig = iGetNewTokenApiConfigCallback.getNewTokenApiConfig();
                        TokenConfigStore.getInstance(tokenApiConfig.devInfoAppid, tokenApiConfig.bindDidSpName).save(newTokenApiConfig);
                    }
                }
            });
        }
    }
}
