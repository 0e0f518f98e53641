/*
 * Sets up the voice-reading SDK and picks an ad platform initializer by name. After that
 * initializer runs, it initializes the shared app config and event reporter for the same platform.
 * The chosen platform lives in one static field shared by every caller. initVoiceSdk does not
 * depend on the platform init.
 */
package com.lanmelor;

import android.app.Application;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class MediaAdManager {

    public static final String GRO_MORE_PLATFORM = "MEDIA_GRO_MORE";
    public static final String TOP_ON_PLATFORM = "MEDIA_TOP_ON";
    /**
     * Null until init or getPlatform assigns it; init stores the name even when it matches no
     * known platform.
     */
    public static String currentPlatform;

    public static void initVoiceSdk(Application context, String appId, String appSecret) {
        VoiceConfig voiceConfig = new VoiceConfig.Builder()
                .appId(appId)
                .appSecret(appSecret)
                .showToast(true) // 是否允许SDK内部toast
                .debug(false) // 是否输出运行日志
                .build();
        SpeechVoiceSdk.init(context, voiceConfig);
    }

    public static void init(Application context, String platform, String appId, String appKey) {
        currentPlatform = platform;
        ApplicationInitializer applicationInitializer = null;
        if (TextUtils.equals(platform, GRO_MORE_PLATFORM)) {
            applicationInitializer = new AppInitializer2();
        } else if(TextUtils.equals(currentPlatform, TOP_ON_PLATFORM)){
            applicationInitializer = new TopOnInitializer();
        }
        // An unknown platform name stops here, so the config and reporter singletons stay
        // uninitialized.
        if (applicationInitializer == null) {
            return;
        }
        applicationInitializer.init(context, appId, appKey);
        AppConfig.getInstance().init(context, currentPlatform);
        AdEventReporter2.getInstance().init();
    }

    public static void initDefault(Application context, String appId, String appKey) {
        init(context, GRO_MORE_PLATFORM, appId, appKey);
    }

    public static String getPlatform() {
        // Without a prior init this falls back to TOP_ON_PLATFORM, whereas initDefault picks
        // GRO_MORE_PLATFORM.
        if (currentPlatform == null) {
            currentPlatform = TOP_ON_PLATFORM;
        }
        return currentPlatform;
    }

    public static String getVersionName() {
        // Returns the ad version string resource, or an empty string when that resource is empty.
        if (!TextUtils.isEmpty(AppContext2.getContext().getString(com.hz.ad.sdk.R.string.ad_verion_name))) {
            return AppContext2.getContext().getString(com.hz.ad.sdk.R.string.ad_verion_name);
        }
        return "";
    }
}
