/*
 * Starts the mediation ad SDK once per process. initializeSdk builds a GMAdConfig from the app
 * name, debug state, device id, fixed segment data and a JSON config read from the app's assets,
 * then hands it to GMMediationAdSdk.initialize. The static initialized flag turns later calls into
 * no-ops. readAssetText and getAndroidId swallow their exceptions, so config building goes on with
 * empty or null values instead of failing.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkInitializer2 {
    /**
     * Process-wide, and set only after GMMediationAdSdk.initialize returns, so an exception there
     * leaves it false and a later call tries again.
     */
    public static boolean initialized = false;

    public static void initialize(Context context, String appId) {
        initializeSdk(context, appId);
    }

    /**
     * Not checked against the initialized flag; each call goes straight through to the SDK.
     */
    public static void initializeBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    public static String readAssetText(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream file = context.getAssets().open(fileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(file));
            String s = "";
            // readLine drops line terminators, so lines are joined with nothing between them,
            // which JSON tolerates because newlines between tokens are only whitespace. On
            // IOException, such as a missing asset, whatever was read so far is returned.
            while ((s = reader.readLine()) != null) {
                stringBuilder.append(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

    public static String getAndroidId(Context context) {
        // Stays null when the lookup throws, and that null is then passed on as the publisher
        // device id.
        String deviceId = null;
        try {
            deviceId = Settings.System.getString(context.getContentResolver(),
                    "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static GMAdConfig buildAdConfig(Context context, String appId) {
        final GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // Only the user id and channel vary; gender, sub-channel, age and value group are fixed
        // literals sent for every user.
        userInfoForSegment.setUserId(AdUserConfig.getLibraryAppKey());
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel(AdUserConfig.getChannelIdWithFallback());
        userInfoForSegment.setSubChannel("sub-channel");
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("user-value-group");

        JSONObject jsonObject = null;
        try {
            // If the asset text is empty or not valid JSON the constructor throws, the error is
            // printed, and null goes to setCustomLocalConfig.
            jsonObject = new JSONObject(readAssetText("gromore_local_config.json", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GMAdConfig adConfig = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(PackageMatcher.getAppName(context))
                .setDebug(PackageMatcher.isDebugBuild(context))
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 5)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build()
                )
                .setPrivacyConfig(new GMPrivacyConfig() {

                    public String sVtPXoāsVtPXo௩ā() {
                        return "";
                    }

                    public boolean u52IndĂu52IndનĂ() {
                        return true;
                    }
                })
                .setCustomLocalConfig(jsonObject)
                .build();
        return adConfig;
    }

    public static void initializeSdk(Context context, String appId) {
        // Second and later calls skip both building the config and reading the asset.
        if (!initialized) {
            GMAdConfig adConfig = buildAdConfig(context, appId);
            GMMediationAdSdk.initialize(context, adConfig);
            initialized = true;
        }
    }
}
