/*
 * Holds the SDK's parameters as static state: channel, app id, sha1, device identifiers, network
 * and battery readings, and a push token. Most getters forward to helper classes, and many of the
 * device-identifier getters return an empty string until isPrivacyAgreed is true. Channel, serial
 * and device tag values are cached in static fields and filled lazily from fallback sources. The
 * token moves among four stores: the static field, a key-value store, a file on external storage
 * and the content providers of this and other packages. Token lookups run on the IO pool through
 * TaskRunner, so getToken can return empty on its first call and a value on later calls.
 */
package com.lanmelor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.hz.sdk.core.utils.DeviceIdUtils;
import com.hz.sdk.core.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AdUserConfig {
    public static final String spName = "HZParameter";

    /**
     * In-memory channel id, filled by setChannelId or by the first successful source in
     * getChannelIdWithFallback.
     */
    public static String channelId = "";

    /**
     * Sha1 taken from hz_config.json; loadConfigFile sets it, and getChannelId reloads it from the
     * hz_parameter store when it is empty.
     */
    public static String appSha1;

    /**
     * Zero means no value was set, so getAppId falls back to AppInfoUtils on each call.
     */
    public static int cachedVersion = 0;

    public static String cachedChannelId = "";

    public static String cachedSerial = "";

    public static String cachedDeviceTag = "";

    public static int cachedNetType = 0;

    public static int cachedStatus = 0;

    public static int cachedOsType = 0;

    public static int cachedAppType = 0;

    /**
     * Filled by the callback started in getOpenId; stays empty until that callback delivers a
     * non-empty id.
     */
    public static String cachedOpenId = "";

    /**
     * Last known push token; saveToken and the other save method skip all writes when handed this
     * same value.
     */
    public static String token = "";
    /**
     * Relative to the external storage root; debug builds use debugTokenPath instead, chosen
     * through AppInfoUtils.isDebugMode.
     */
    public static final String releaseTokenPath = "sys/hz/token_release.dat";
    public static final String debugTokenPath = "sys/hz/token_debug.dat";

    public static int getCachedAppType(){
        return cachedAppType;
    }

    public static int getCachedStatus(){
        return cachedStatus;
    }

    public static String getCachedSerial(){
        // An empty result is not cached, so every call repeats the read until HzTokenReader
        // returns something; read failures are swallowed and yield the current empty value.
        if (!TextUtils.isEmpty(cachedSerial)){
            return cachedSerial;
        }

        try {
            String deviceSerial = HzTokenReader.readSerialToken(AppContext2.getContext());
            if (!TextUtils.isEmpty(deviceSerial)){
                cachedSerial = deviceSerial;
                return deviceSerial;
            }

        } catch (Throwable ignored) {
        }
        return cachedSerial;
    }

    public static String getCachedDeviceTag(){
        // Same lazy pattern as getCachedSerial, applied to the SDK device tag.
        if (!TextUtils.isEmpty(cachedDeviceTag)){
            return cachedDeviceTag;
        }

        try {
            String sdkDeviceTag = HzTokenReader.readSdkDeviceTag(AppContext2.getContext());
            if (!TextUtils.isEmpty(sdkDeviceTag)){
                cachedDeviceTag = sdkDeviceTag;
                return sdkDeviceTag;
            }

        } catch (Throwable ignored) {

        }
        return cachedDeviceTag;
    }

    public static int getCachedOsType(){
        return cachedOsType;
    }
    public static int getCachedNetworkType(){
        return cachedNetType;
    }

    public static String getCachedChannelId(){
        // Unlike the serial, the fallback channel name is not stored in cachedChannelId, so it is
        // read again on every call while nothing has been set.
        if (TextUtils.isEmpty(cachedChannelId)){
            return AppInfoUtils.getChannelName(AppContext2.getContext());
        }
        return cachedChannelId;
    }

    public static void setCachedAppType(int type){
        cachedAppType = type;
    }

    public static void setCachedStatus(int status){
        cachedStatus = status;
    }

    public static void setCachedOsType(int osType){
        cachedOsType = osType;
    }
    public static void setCachedNetType(int netType){
        cachedNetType = netType;
    }

    public static void setCachedChannelId(String channelId){
        cachedChannelId = channelId;
    }

    public static void setAppId(int version){
        cachedVersion = version;
    }

    public static int getAppId(){
        return cachedVersion == 0 ? AppInfoUtils.getAppId(AppContext2.getContext()) : cachedVersion;
    }

    /**
     * 获取 apk 签名的 MD5。
     */
    public static String getMd5Id(Context context) {
        return Md5Utils3.md5Hex(AppInfoUtils.getSignature(context));
    }

    /**
     * 设置渠道号。
     */
    public static void setChannelId(String streamId) {
        channelId = streamId;
        // Persists under the same default-store key that getChannelIdWithFallback reads, so the
        // value survives a restart.
        MmkvStore.getDefault().putString2("channelId", streamId);
    }

    /**
     * 获取 app sha1，未缓存时从 hz_parameter 中读取。
     */
    public static String getChannelId() {
        // When the store holds nothing, the literal default APP_SHA1 is cached and returned.
        if (TextUtils.isEmpty(appSha1)) {
            appSha1 = MmkvStore.getInstance("hz_parameter").getString("app_sha1", "APP_SHA1");
        }
        return appSha1;
    }

    public static void setAppKey(String key){
        AppContext2.setAppKey(key);
    }

    public static String getAppKey(){
        // Does not read the key passed to setAppKey; it returns the device id cached by
        // DeviceIdUtils.
        return DeviceIdUtils.getCachedDeviceIdFromSp();
    }

    public static int getAppIdByContext(Context context){
        return AppInfoUtils.getAppId(context);
    }

    public static String getSystemAppId(){
        return DeviceInfo3.getBrand();
    }

    public static String getLibraryAppKey(){
        return DeviceIdUtils.getSmId();
    }

    public static String getDeviceKey(Context context){
        return AppInfoUtils.getDeviceKey(context);
    }

    public static String getChannelIdWithFallback(){
        // Sources in order: static field, the default-store key channelId, HzTokenReader, then
        // AppContext2. The first non-empty one is cached in channelId; the last fallback is cached
        // even when it is empty.
        if (!TextUtils.isEmpty(channelId)){
            return channelId;
        }

        try {

            String cachedChannel = MmkvStore.getDefault().getString("channelId", "");

            if (!TextUtils.isEmpty(cachedChannel)){
                channelId = cachedChannel;
                return cachedChannel;
            }

            String sdkChannelId = HzTokenReader.readChannelId(AppContext2.getContext());
            if (!TextUtils.isEmpty(sdkChannelId)){
                channelId = sdkChannelId;
                return sdkChannelId;
            }
            channelId = AppContext2.getChannelId();
            return channelId;

        } catch (Throwable ignored) {
            // If any source throws, AppContext2 is used without touching the static cache.
            return AppContext2.getChannelId();
        }
    }

    public static String getChannel(Context context){
        return AppInfoUtils.getChannelName(context);
    }

    public static Locale getLocale(Context context){
        return HzLocaleUtils.getLocale(context);
    }

    public static String getLocaleTag(Context context){
        return AppInfoUtils.getLocaleTag(context);
    }

    public static String getDeviceLocaleTag(){
        return getLocaleTag(AppContext2.getContext());
    }

    public static String getDeviceIdString(Context context){
        return DeviceIdUtils.getDeviceIdString(context);
    }

    public static String getWifiSsid(Context context) {
        String bssid = DeviceIdUtils.getWifiBssid(context);
        // Android reports this placeholder when the network name is unavailable; it is turned into
        // an empty string.
        if ("<unknown ssid>".equals(bssid)) {
            bssid = "";
        }
        // Android returns network names wrapped in double quotes, so a value such as "Office"
        // written with quotes comes back as Office.
        if (!TextUtils.isEmpty(bssid) && bssid.startsWith("\"") && bssid.endsWith("\"")) {
            bssid = bssid.substring(1, bssid.length() - 1);
        }
        return bssid;
    }

    public static int getNetworkState(){
        return HzConfigManager.getInstance().getNetworkStatus();
    }

    public static String getDeviceModel(){
        return HzConfigManager.getInstance().getModel();
    }

    public static boolean isPrivacyAgreed(){
        return AppContext2.getSettings().isAgreed();
    }

    public static String getAndroidId(Context context){
        // Gate shared by the identifier getters below: until consent is recorded they return an
        // empty string without calling the helper.
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getAndroidId(context);
    }

    public static String getDeviceInfoIfAllowed(Context context){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getDeviceIdByPriority(context);
    }

    public static String getImei(Context context){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getImei(context);
    }


    public static String getMacFallback(Context context){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getMacFallback(context);
    }

    public static String getSimPhoneNumber(Context context){
        // Network availability is checked first, then consent; the helper is called once to test
        // the value and again to return it.
        if (!AppInfoUtils.isNetworkAvailable(context)){
            return "";
        }

        if (!isPrivacyAgreed()){
            return "";
        }

        if (TextUtils.isEmpty(HzSettingsHelper.getSimPhoneNumber(context))){
            return "";
        }

        return HzSettingsHelper.getSimPhoneNumber(context);
    }

    public static String getSubscriberId(){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getSubscriberId();
    }

    public static String getSerialNumber(){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getSerialNumber();
    }

    public static int getPhoneType(Context context){
        return HzSettingsHelper.getPhoneType(context);
    }

    public static String getPhoneNumber(Context context){

        // Only the network check applies here; there is no consent gate.
        if (!AppInfoUtils.isNetworkAvailable(context)){
            return "";
        }
        return HzSettingsHelper.getPhoneNumber(context);
    }

    public static String getDeviceBrand(Context context){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getBrand(context);
    }

    public static String getProviderPackages(){
        return DeviceInfo3.getModel();
    }

    public static String getRawSsid(){
        return DeviceIdUtils.readDeviceIdFromFile();
    }

    public static String getSimIccid(Context context){
        if (!AppInfoUtils.isNetworkAvailable(context)){
            return "";
        }
        if (!isPrivacyAgreed()){
            return "";
        }
        // Same double-read pattern as getSimPhoneNumber, here using ImeiUtils.getImei2.
        if (TextUtils.isEmpty(ImeiUtils.getImei2(context))){
            return "";
        }
        return ImeiUtils.getImei2(context);
    }

    public static String getSimOperatorName(Context context){
        if (!AppInfoUtils.isNetworkAvailable(context)){
            return "";
        }
        if (!isPrivacyAgreed()){
            return "";
        }

        if (TextUtils.isEmpty(HzSettingsHelper.getSimOperatorName(context))){
            return "";
        }

        return HzSettingsHelper.getSimOperatorName(context);
    }

    public static String getSimpleAndroidId(){
        return DeviceIdUtils.getSimpleAndroidId();
    }


    public static String getOpenId(Context context){
        if (!isPrivacyAgreed()){
            return "";
        }
        // A cached id is returned once the asynchronous lookup below has completed.
        if (!TextUtils.isEmpty(cachedOpenId)){
            return cachedOpenId;
        }

        // The lookup always starts on the main looper: it is posted from background threads and
        // called directly on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()){
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String openId) {
                            if (!TextUtils.isEmpty(openId)){
                                cachedOpenId = openId;
                            }

                        }
                    });
                }
            });
        }else {

            Main.getHMSOpenAnmsID(context, new Listener() {
                @Override
                public void handler(String openId) {
                    if (!TextUtils.isEmpty(openId)){
                        cachedOpenId = openId;
                    }
                }
            });

        }

        // Nothing waits for the callback, so a call that starts the lookup returns empty; later
        // calls see the cached id.
        return "";
    }

    public static float getScreenDensity(){
        return HzNetworkInfo.getScreenDensity();
    }

    public static int getNetworkType(Context context){
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        // Maps to compact codes: 2G=1, 3G=2, 4G=3, 5G=4, Wi-Fi=5, Ethernet=6, none=8, any other
        // type=7; for example, NETWORK_4G returns 3.
        switch (networkType){
            case NETWORK_2G:
                return 1;
            case NETWORK_3G:
                return 2;
            case NETWORK_4G:
                return 3;
            case NETWORK_5G:
                return 4;
            case NETWORK_WIFI:
                return 5;
            case NETWORK_ETHERNET:
                return 6;
            case NETWORK_NO:
                return 8;
            default:
                return 7;
        }
    }

    public static String getAppSha1(){
        return AppContext2.getAppSha1();
    }

    /**
     * 读取 hz_config.json，校验渠道号并保存 sha1。
     */
    public static void loadConfigFile() {
        try {
            // Every failure throws into the catch below, which only logs, so a missing channel id
            // also skips the sha1 step.
            String text = AssetUtils.readAssetText(AppContext2.getContext(), "hz_config.json");
            if (TextUtils.isEmpty(text)) {
                throw new Throwable("hz_config.json file, content is null");
            }

            JSONObject json = new JSONObject(text);

            // 获取渠道号。
            String channelIdFromConfig = AppContext2.getChannelId();

            // The channel is resolved only when AppContext2 has none: manifest meta-data channelID
            // first, then the json channelId field.
            if (TextUtils.isEmpty(channelIdFromConfig)) {
                String channelId = AppInfoUtils.getMetaData(AppContext2.getContext(), "channelID");

                channelId = TextUtils.isEmpty(channelId) ? json.optString("channelId", "") : channelId;

                if (TextUtils.isEmpty(channelId)) {
                    throw new Throwable("channel id is null");
                }

                AppContext2.setChannelId(channelId);
            }

            // 获取 sha1。
            appSha1 = json.optString("sha1", "");
            // appSha1 has already been overwritten here, so an empty value stays empty and
            // getChannelId later reloads it from the store.
            if (TextUtils.isEmpty(appSha1)) {
                throw new Throwable("app sha1 is null");
            }

            // Stored under the key that getChannelId reads back.
            MmkvStore.getInstance("hz_parameter").putString2("app_sha1", appSha1);
        } catch (Throwable th) {
            HzLogger.logError("[Parameter] set channel id fail", th);
        }
    }

    /**
     * 获取平台用户唯一 ID。
     */
    public static String getPlatUid() {
        return MmkvStore.getInstance("hz_parameter").getString("plat_uid", "");
    }

    /**
     * 设置平台用户唯一 ID。
     */
    public static void setPlatUid(String platUid) {
        MmkvStore.getInstance("hz_parameter").putString2("plat_uid", platUid);
    }

    public static synchronized void setRiskType(String riskType) {
        MmkvStore.getDefault().putString2("hz_risk_type", riskType);
    }

    public static String getRiskType() {
        return MmkvStore.getDefault().getString("hz_risk_type", "");
    }

    public static synchronized void setIconType(String iconType) {
        MmkvStore.getDefault().putString2("hz_icon_type", iconType);
    }

    public static String getIconType() {
        return MmkvStore.getDefault().getString("hz_icon_type", "");
    }

    public static boolean isCharging(Context context){
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        Intent batteryStatus = context.registerReceiver(null, filter);
        // -1 is used when the extra is absent; it matches none of the plugged constants and yields
        // false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharging = (status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        return isCharging;
    }

    public static int getBatteryCapacity(Context context){
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery level as a percentage from 0 to 100 on devices that support the property.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getNetworkSignal(Context context){
        return HzNetworkInfo.getSignalStrength(context);
    }

    public static int getNetworkSubtype(Context context){
        return HzNetworkInfo.getNetworkSubtype(context);
    }

    public static int getCarrierType(Context context){
        return HzNetworkInfo.getCarrierType(context);
    }

    public static int getSimSlotCount(Context context){
        return HzNetworkInfo.getSimSlotCount(context);
    }

    public static String getOsName(){
        return "Android";
    }

    public static String getPreferredChannel(Context context){
        if (!AppInfoUtils.isNetworkAvailable(context)){
            return "";
        }
        if (!isPrivacyAgreed()){
            return "";
        }
        if (TextUtils.isEmpty(ImeiUtils.getImei1(context))){
            return "";
        }
        return ImeiUtils.getImei1(context);
    }

    public static int getDeviceProductID() {
        return OaidHelper.getTypeCode();
    }

    /** The host app's version name ("" when unknown). */
    public static String getAppVersionName(){
        return HzConfigManager.getInstance().getVersionName();
    }

    public static String getSdkVersionName(){
        return HzConfigManager.getInstance().getVersionName();
    }

    public static String getSdkInfo(){
        return DeviceInfo3.getTypeName();
    }

    public static int getDeviceOsVersion(){
        return DeviceInfo3.getSdkInt();
    }

    public static String getDeviceModelName(){
        if (!isPrivacyAgreed()){
            return "";
        }
        return DeviceIdUtils.getOaid();
    }

    public static void saveUmengToken(String umengToken){
        // Empty tokens are ignored, and an unchanged token skips the writes, so the stored time
        // marks when the value last changed.
        if (!TextUtils.isEmpty(umengToken)){
            if (umengToken.equals(token)){
                return;
            }
            MmkvStore.getInstance("umeng_wz_push", 2).putString2("umeng_wz_push_token", umengToken);
            MmkvStore.getInstance("umeng_wz_push", 2).putLong2("token_time", System.currentTimeMillis());
            token = umengToken;
        }
    }

    public static long getTokenTime(){
        // 0 when no token time was ever saved.
        return MmkvStore.getInstance("umeng_wz_push", 2).getLong("token_time", 0);
    }

    public static String getToken(){
        // Returns the current value at once; when it is empty, an IO task fills token so that a
        // later call can see it.
        if (TextUtils.isEmpty(token)){
            TaskRunner.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    // Before sdkReady only the key-value store is consulted; after it, the order
                    // is store, then content providers, then the external file.
                    if (AppContext2.sdkReady){
                        token = MmkvStore.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                        HzLogger.debug("=== getToken form sp  ===> token : " + token);
                        if (TextUtils.isEmpty(token)){
                            token = getProviderToken();
                            HzLogger.debug("=== getToken form provider  ===> token : " + token);
                        }else {
                            // A token found in the store is pushed to this app's provider and
                            // mirrored into the external file, so other lookups can find it.
                            uploadToken(token);
                            writeTokenFile(token);
                        }

                        if (TextUtils.isEmpty(token)){
                            try {
                                // Debug and release builds read separate files; a read error
                                // leaves token empty.
                                token = FileUtils2.readText(new File(Environment.getExternalStorageDirectory(), AppInfoUtils.isDebugMode(AppContext2.getContext()) ? debugTokenPath : releaseTokenPath));
                                if (!TextUtils.isEmpty(token)){
                                    saveUmengToken(token);
                                    uploadToken(token);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                token = "";
                            }
                            HzLogger.debug("=== getToken form file  ===> token : " + token);
                        }

                    }else {
                        if (TextUtils.isEmpty(token)){
                            token = MmkvStore.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                        }
                    }

                }
            });
        }
        return token;
    }

    public static void refreshToken(){
        // Runs off the calling thread, so the new token appears in token only after the task
        // finishes.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                String result =  "";
                try {
                    // Reverses getToken's order: providers first, then the key-value store, then
                    // the external file, so a provider result wins over the locally saved one.
                    result = getProviderToken();
                    HzLogger.debug("=== refreshToken form provider  ===> token : " + result);
                    if (TextUtils.isEmpty(result)){
                        result = MmkvStore.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                        HzLogger.debug("=== refreshToken form sp  ===> token : " + result);
                    }

                    if (TextUtils.isEmpty(result)){
                        result = FileUtils2.readText(new File(Environment.getExternalStorageDirectory(), AppInfoUtils.isDebugMode(AppContext2.getContext()) ? debugTokenPath : releaseTokenPath));
                        HzLogger.debug("=== refreshToken from file : " + result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // saveToken runs before token is assigned; otherwise its equality check would see
                // the new value and skip every write.
                if (!TextUtils.isEmpty(result)){
                    saveToken(result);
                    token = result;
                }
            }
        });

    }

    public static synchronized void saveToken(String tokenInner){
        if (!TextUtils.isEmpty(tokenInner)){

            // Skipping on equality avoids rewriting the file, provider and store for a token
            // already held.
            if (tokenInner.equals(token)){
                return;
            }

            // A failed file write is only printed; the provider and store updates still run.
            try {
                File file = new File(Environment.getExternalStorageDirectory(), AppInfoUtils.isDebugMode(AppContext2.getContext()) ? debugTokenPath : releaseTokenPath);
                FileUtils2.writeText(file, tokenInner);
            }catch (Exception e){
                e.printStackTrace();
            }
            updateTokenProvider(tokenInner);
            MmkvStore.getInstance("umeng_wz_push", 2).putString2("umeng_wz_push_token", tokenInner);
            MmkvStore.getInstance("umeng_wz_push", 2).putLong2("token_time", System.currentTimeMillis());
            token = tokenInner;
        }
    }

    public static void uploadToken(String token){
        updateTokenProvider(token);
    }

    /**
     * Unlike saveToken, this writes unconditionally, even for an empty or unchanged token, and
     * touches only the file.
     */
    public static synchronized void writeTokenFile(String tokenInner){
        try {
            File file = new File(Environment.getExternalStorageDirectory(), AppInfoUtils.isDebugMode(AppContext2.getContext()) ? debugTokenPath : releaseTokenPath);
            FileUtils2.writeText(file, tokenInner);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void updateTokenProvider(String tokenInner){
        try {
            ContentResolver contentResolver = AppContext2.getContext().getContentResolver();
            // The authority is built from this app's own package name, the same pattern
            // queryProviderToken uses for each scanned package; /user_debug keeps debug builds
            // separate.
            Uri uri = Uri.parse("content://com.wz.base.provider." + AppContext2.getContext().getPackageName() + (AppInfoUtils.isDebugMode(AppContext2.getContext()) ? "/user_debug" : "/user"));
            ContentValues cv = new ContentValues();
            cv.put("token", tokenInner);
            cv.put("tokenTime", System.currentTimeMillis());
            // Exceptions, such as an unknown authority, are caught and printed.
            contentResolver.update(uri, cv, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getProviderToken(){
       return queryProviderToken();
    }
    
    public static String queryProviderToken(){
        if (!isPrivacyAgreed()){
            return "";
        }
        List<String> packages = AppInfoUtils.getProviderPackages(AppContext2.getContext());
        // Consent is checked first; an empty package list returns empty without any query.
        if (packages.isEmpty()){
            return "";
        }

        ContentResolver contentResolver = AppContext2.getContext().getContentResolver();
        final List<NamedTime> tokens = new ArrayList<>();
        String token = "";
        PackageManager packageManager = AppContext2.getContext().getPackageManager();
        for (final String channelPackage : packages) {
            try {
                if (TextUtils.isEmpty(channelPackage)) {
                    continue;
                }
                Intent intent = new Intent();
                // A package is queried only if its TransActivity resolves, which filters out
                // packages that are not installed or lack that component.
                intent.setClassName(channelPackage, "com.hz.sdk.core.provider.TransActivity");
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                if (resolveInfo ==null){
                    continue;
                }
                Uri uri = Uri.parse("content://com.wz.base.provider."+channelPackage + (AppInfoUtils.isDebugMode(AppContext2.getContext()) ? "/user_debug" : "/user"));
                // Only rows with a non-empty token are collected with their time; a failure in one
                // package, including a null cursor, drops that package and moves on to the next.
                Cursor cursor = contentResolver.query(uri, new String[] { "token", "tokenTime" }, null, null, null);
                while (cursor.moveToNext()) {
                    token = cursor.getString(0);
                    long tokenTime = cursor.getLong(1);
                    if (!TextUtils.isEmpty(token)){
                        HzLogger.debug("getToken from " + channelPackage + " provider  ===> mToken : " + token + ", tokenTime: " + tokenTime);
                        tokens.add(new NamedTime(token, tokenTime));
                    }
                }
                cursor.close();
            }catch (Exception e){
                // 出错时丢弃当前读到的 token，继续查询下一个包。
                token = "";
            }
        }

        // With several candidates the newest tokenTime wins; for example, times 100 and 300 sort
        // as 300 then 100, and the token with time 300 is returned.
        if (tokens.size() > 1){
            // 按 tokenTime 降序，取最新的 token。
            Collections.sort(tokens, new Comparator<NamedTime>() {
                @Override
                public int compare(NamedTime o1, NamedTime o2) {
                    try {
                        long t1 = o1.getTime();
                        long t2 = o2.getTime();
                        // Returns -1 when o1 is newer, which puts larger times first.
                        return t2 < t1 ? -1 : (t2 == t1 ? 0 : 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            token = tokens.get(0).getName();
        }else if (tokens.size() == 1){
            token = tokens.get(0).getName();
        }
        // When nothing was collected, this returns whatever the loop last left in the local
        // variable, which never holds a non-empty token.
        return token;
    }
}
