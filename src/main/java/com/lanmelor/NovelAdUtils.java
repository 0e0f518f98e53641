/*
 * Builds the JSON bodies for ad requests and decides when ad states and force-video ads apply. The
 * two request builders gather device, network, novel, location and strategy data through the build
 * and put helpers. The novel part reads NovelStatsReporter.lastQuery and clears it once the novel
 * fields are written. Force-video checks read a strategy parsed from default shared preferences
 * into a static cache, then combine its interval, daily limit and protection window with records
 * of earlier shows. Ad state changes go out as ConfigReader events, and ad-free mode changes which
 * state value is sent.
 */
package com.lanmelor;

import com.hz.sdk.core.utils.DeviceIdUtils;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public abstract class NovelAdUtils {
    // Force-video strategy, parsed once from preferences
    public static ForceVideoStrategy cachedForceStrategy;

    public static boolean isAllowedAdKey(String adKey) {
        // True unless AdSettings marks the key as disabled.
        return !AdSettings.getInstance().isDisabled(adKey);
    }

    public static void reportAdShow(String gid, String adKey, int position) {
        // Nothing is reported without both a gid and an ad key.
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(adKey)) {
            return;
        }
        if (!isAllowedAdKey(adKey)) {
            return;
        }
        // In ad-free mode the caller's position becomes the state value; otherwise state 1 is
        // always sent.
        if (NovelUtility.isAdFreeMode()) {
            setAdShowState(position);
        } else {
            setAdShowState(1);
        }
    }

    public static void hideChapterTailAd() {
        // In ad-free mode only the chapter-tail state changes to 2 and no event is sent; otherwise
        // state 3 plus a separate hide event goes out. Because state 3 is sent only outside
        // ad-free mode, the ad reset inside setAdShowState never runs from here.
        if (NovelUtility.isAdFreeMode()) {
            ConfigReader.getInstance(AppContext.getContext()).setChapterTailAdState(2);
        } else {
            setAdShowState(3);
            ConfigReader.getInstance(AppContext.getContext()).sendEvent("HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD", null);
        }
    }

    public static boolean shouldShowForceVideo() {
        // A forceType of 0, or no stored strategy, turns force video off before any timing checks.
        if (getForceStrategyCount(true) == 0) {
            return false;
        }
        int i = 0;
        ForceVideoStrategy forceStrategy = getForceStrategy();
        // The minimum interval applies only when intervalSwitch is exactly "t"; otherwise i stays
        // 0 and the interval check is skipped.
        if (forceStrategy != null && !TextUtils.isEmpty(forceStrategy.intervalSwitch) && "t".equals(forceStrategy.intervalSwitch)) {
            i = forceStrategy.intervalMinutes;
        }
        long lastShowTime = ForceVideoRecord.getLastShowTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Still inside the minimum interval since the last show
        if (i != 0 && lastShowTime != 0 && (currentTimeMillis - lastShowTime) / 60000 <= i) {
            return false;
        }
        int frequencyLimit = getFrequencyLimit();
        // Limit reached within the last 24 hours
        if (frequencyLimit != 0 && (System.currentTimeMillis() - ForceVideoRecord.getFrequencyStartTime()) / 3600000 <= 24 && ForceVideoRecord.getShowCount() >= frequencyLimit) {
            return false;
        }
        // Even when every timing check passes, ad-free mode still suppresses the video.
        return !NovelUtility.isAdFreeMode();
    }

    public static void setAdShowState(int i) {
        // State 3 in ad-free mode also resets the current page ad processor to state 0 before the
        // event is sent; with no current processor only the event goes out.
        if (i == 3 && NovelUtility.isAdFreeMode() && AdViewHost.getInstance().mCurrentAdState != null) {
            AdViewHost.getInstance().mCurrentAdState.setAdState(0);
        }
        ConfigReader.getInstance(AppContext.getContext()).sendEvent("adShowState", String.valueOf(i));
    }

    public static void checkChapterAd(StatRecord statRecord) {
        if (statRecord == null) {
            return;
        }
        Logger3.logDebug("adinside", "showChapterAdPageIfNeeded");
        // Only records with url "chapter" and a positive order qualify; order serves as the
        // minimum position distance between two reports of the same type.
        if (!"chapter".equals(statRecord.url) || statRecord.order <= 0 || ConfigReader.getInstance(AppContext.getContext()).isChapterAdDisabled()) {
            return;
        }
        NovelAdRepository novelAdRepository = NovelAdRepository.INSTANCE;
        StatRecord adById = novelAdRepository.getAdById(statRecord.type);
        // The first record seen for a type is cached only, not reported, to set the reference
        // position.
        if (adById == null) {
            novelAdRepository.cacheAdById(statRecord);
            return;
        }
        int cachedPosition = adById.position;
        // Example: cached position 5 and order 3; position 8 gives distance 3, so it is reported
        // and 8 becomes the new reference, while position 7 is ignored. The cache changes only on
        // a report, so distance counts from the last reported position.
        if (Math.abs(statRecord.position - cachedPosition) >= statRecord.order) {
            reportAdShow(String.valueOf(statRecord.type), statRecord.getTitle(), statRecord.position);
            novelAdRepository.cacheAdById(statRecord);
        }
    }

    /**
     * Like buildRequestJson, but uses the given gid instead of resolving one. It returns an empty
     * string if the device or network part fails, while a failure inside the novel fields is only
     * logged and the partly filled novel object is still sent.
     */
    public static String buildGidRequestJson(String gid) {
        JSONObject request;
        JSONObject novel;
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", buildOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", buildDeviceIdJson());
            device.put("screen_size", buildScreenSizeJson());
            device.put("app_version", BookLookup.getAppVersion());
            AppContext.getContext();
            request = new JSONObject();
            request.put("device", device);
            request.put("network", buildNetworkJson());
            novel = new JSONObject();
        } catch (JSONException e) {
            return "";
        }
        try {
            novel.put("gid", gid);
            novel.put("fromaction", NovelStatsReporter.getFromAction());
            novel.put("query", NovelStatsReporter.lastQuery);
            putChapterTitle(novel);
            putReaderInfo(novel, gid);
            // Reached only if every novel put succeeded, so a JSON failure earlier leaves
            // lastQuery in place for the next request.
            NovelStatsReporter.lastQuery = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            request.put("novel", novel);
            request.put("location", AppContext.getLocationManager().getLocationJson());
            // A null strategy from buildStrategyJson drops the key, since org.json removes a
            // mapping when put with null.
            request.put("strategy", buildStrategyJson(isForceVideoFirstGet()));
            if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
                request.put("trace_log", NovelUtility.getTraceLog());
            }
            return request.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Any JSON failure anywhere yields an empty string instead of a partial body.
     */
    public static String buildRequestJson() {
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", buildOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", buildDeviceIdJson());
            device.put("screen_size", buildScreenSizeJson());
            device.put("app_version", BookLookup.getAppVersion());
            AppContext.getContext();
            JSONObject request = new JSONObject();
            request.put("device", device);
            request.put("network", buildNetworkJson());
            request.put("novel", buildNovelJson());
            request.put("location", AppContext.getLocationManager().getLocationJson());
            request.put("strategy", buildStrategyJson(isForceVideoFirstGet()));
            return request.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static JSONObject buildStrategyJson(boolean force) {
        JSONObject json = new JSONObject();
        try {
            // is_force is 1 or 0 from the caller's flag, while iad is always sent as -1.
            json.put("is_force", force ? 1 : 0);
            json.put("iad", -1L);
            return json;
        } catch (JSONException e) {
            Logger3.logException(e);
            return null;
        }
    }

    public static JSONObject buildNovelJson() {
        JSONObject json = new JSONObject();
        try {
            String gid = "";
            // This condition is always true, so the banner source tag is checked first. The gid
            // comes from that tag, then the current book's gid, else stays empty.
            if (TextUtils.isEmpty("")) {
                AdBannerManager adBannerManager = AdBannerManager.getInstance();
                if (!TextUtils.isEmpty(adBannerManager.sourceTag)) {
                    gid = adBannerManager.sourceTag;
                }
            }
            BookInfo book = ReaderDataManager.instance.currentBook;
            if (TextUtils.isEmpty(gid) && book != null) {
                gid = book.gid;
            }
            json.put("gid", gid);
            String queryKey = "query";
            String queryValue;
            // Hijacked books send author, their own query and fromaction "hijack", and put the
            // reader cache bookId under the key hijackSlog instead of query.
            if (book != null && book.isHijack) {
                json.put("author", book.author);
                json.put("query", book.query);
                json.put("fromaction", "hijack");
                queryValue = ReaderCacheManager.getInstance().bookId;
                queryKey = "hijackSlog";
            } else {
                json.put("fromaction", NovelStatsReporter.getFromAction());
                queryValue = NovelStatsReporter.lastQuery;
            }
            json.put(queryKey, queryValue);
            putChapterTitle(json);
            putReaderInfo(json, gid);
            // lastQuery is consumed by each successful build, so a later request does not repeat
            // the same query.
            NovelStatsReporter.lastQuery = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes chapter_title only once the reader has started and the title is non-empty.
     * Otherwise the object is left unchanged.
     */
    public static void putChapterTitle(JSONObject json) {
        String chapterTitle;
        if (!NovelCoreReaderManagerCallbackImpl.hasStartedReader || (chapterTitle = ConfigReader.getInstance(AppContext.getContext()).getChapterTitle()) == null || TextUtils.isEmpty(chapterTitle)) {
            return;
        }
        try {
            json.put("chapter_title", chapterTitle);
        } catch (JSONException ignored) {
        }
    }

    public static void putReaderInfo(JSONObject json, String gid) {
        if (json == null) {
            return;
        }
        ConfigReader reader = ConfigReader.getInstance(AppContext.getContext());
        int chapterIndex;
        try {
            // A throwing ConfigReader gives -1, which later omits the cno field.
            chapterIndex = reader.getChapterIndex();
        } catch (Throwable th) {
            th.printStackTrace();
            chapterIndex = -1;
        }
        String fromModularInfo = NovelStatsReporter.getFromModularInfo(gid);
        String fromModular = null;
        if (!TextUtils.isEmpty(fromModularInfo)) {
            try {
                // The stored info is JSON; frommodular is fromaction and region joined by "_", so
                // fromaction "a" with an empty region gives "a_". It stays unset when fromaction
                // is empty or parsing fails.
                JSONObject info = new JSONObject(fromModularInfo);
                String fromAction = info.optString("fromaction", "");
                String region = info.optString("region", "");
                if (!TextUtils.isEmpty(fromAction)) {
                    fromModular = fromAction + "_" + region;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String fontSize = String.valueOf(NovelUtility.getFontLevel());
        String pageSpeed = NovelUtility.getPageSpeed();
        try {
            if (chapterIndex >= 0) {
                json.put("cno", String.valueOf(chapterIndex));
            }
            if (!TextUtils.isEmpty(fromModular)) {
                json.put("frommodular", fromModular);
            }
            // fontsize is always written; cno, frommodular and pagespeed are added only when valid
            // or non-empty.
            json.put("fontsize", fontSize);
            if (!TextUtils.isEmpty(pageSpeed)) {
                json.put("pagespeed", pageSpeed);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static JSONObject buildOsVersionJson() {
        try {
            JSONObject json = new JSONObject();
            // Zeros are written first so any missing or non-numeric part keeps 0.
            json.put("major", 0);
            json.put("minor", 0);
            json.put("micro", 0);
            // Example: "8.1.0" gives 8, 1, 0; "12" gives 12, 0, 0.
            String[] split = Build.VERSION.RELEASE.split("\\.");
            if (split.length > 0) {
                try {
                    json.put("major", Integer.valueOf(split[0]));
                } catch (NumberFormatException ignored) {
                }
            }
            if (split.length > 1) {
                try {
                    json.put("minor", Integer.valueOf(split[1]));
                } catch (NumberFormatException ignored) {
                }
            }
            if (split.length > 2) {
                try {
                    json.put("micro", Integer.valueOf(split[2]));
                } catch (NumberFormatException ignored) {
                }
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildScreenSizeJson() {
        try {
            JSONObject json = new JSONObject();
            AppContext.getContext();
            json.put("width", ScreenUtils.getScreenWidth());
            AppContext.getContext();
            json.put("height", ScreenUtils.getScreenHeight());
            Resources resources = AppContext.getContext().getResources();
            // Density is -1 when no Resources object is available.
            json.put("density", resources != null ? resources.getDisplayMetrics().density : -1.0f);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildNetworkJson() {
        try {
            JSONObject json = new JSONObject();
            int connectionType = 0;
            // getNetworkType codes are remapped: 1 to 1, 2 to 100, 3 to 2, 4 to 3, 5 to 4, 6 to
            // 101. No connection (-1) or any other value leaves 0, so wifi is sent as 100.
            switch (getNetworkType(AppContext.getContext())) {
                case 1:
                    connectionType = 1;
                    break;
                case 2:
                    connectionType = 100;
                    break;
                case 3:
                    connectionType = 2;
                    break;
                case 4:
                    connectionType = 3;
                    break;
                case 5:
                    connectionType = 4;
                    break;
                case 6:
                    connectionType = 101;
                    break;
            }
            json.put("connection_type", connectionType);
            String simOperator = ((TelephonyManager) AppContext.getContext().getSystemService("phone")).getSimOperator();
            // Map the SIM operator code (MCC+MNC) to an operator group
            int operator = simOperator == null ? 0 : (simOperator.equals("46000") || simOperator.equals("46002")) ? 1 : simOperator.equals("46001") ? 3 : simOperator.equals("46003") ? 2 : 4;
            // Groups 0 to 3 keep their numbers and group 4 becomes 99. Example: "46003" is group 2
            // and is sent as 2.
            int operatorType = 1;
            if (operator != 0) {
                if (operator != 1) {
                    if (operator == 2) {
                        operatorType = 2;
                    } else if (operator == 3) {
                        operatorType = 3;
                    } else operatorType = operator == 4 ? 99 : 0;
                }
            } else {
                operatorType = 0;
            }
            json.put("operator_type", operatorType);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildDeviceIdJson() {
        try {
            JSONObject json = new JSONObject();
            // Each identifier comes from DeviceIdUtils or NovelUtility and is placed under its own
            // key; a null value drops that key, since org.json removes a mapping put with null.
            String wifiInfo = DeviceIdUtils.getMacFallback(NovelRuntime.getAppContext());
            String androidId = DeviceIdUtils.getSimpleAndroidId();
            String imsiInfo = DeviceIdUtils.getSubscriberId();
            String cuid = NovelUtility.getCuid();
            json.put("mac", wifiInfo);
            json.put("android_id", androidId);
            json.put("imsi", imsiInfo);
            json.put("cuid", cuid);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    // 2 = wifi, 6 = ethernet, 3/4/5 = mobile generations, 1 = other mobile, -1 = none
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Type 1 is ConnectivityManager.TYPE_WIFI, 9 is TYPE_ETHERNET and 0 is TYPE_MOBILE.
            if (activeNetworkInfo.getType() == 1) {
                return 2;
            }
            if (activeNetworkInfo.getType() == 9) {
                return 6;
            }
            if (activeNetworkInfo.getType() == 0) {
                // Subtypes are TelephonyManager network types: the first group returns 3, the
                // second 4, 13 (LTE) returns 5, and any unlisted subtype returns 1.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 3;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 4;
                    case 13:
                        return 5;
                    default:
                        return 1;
                }
            }
            // Connected networks of other types, such as Bluetooth or VPN, are reported like no
            // connection.
            return -1;
        }
        return -1;
    }

    /** Resets the state of the page ad now shown, if any. */
    public static void resetAdState() {
        AdViewProcessor adViewProcessor = AdViewHost.getInstance().mCurrentAdState;
        if (adViewProcessor != null) {
            adViewProcessor.resetAdState();
        }
    }

    public static void initAdHolder() {
        AdViewProcessor adViewProcessor = AdViewHost.getInstance().mCurrentAdState;
    }

    public static boolean isForceVideoFirstGet() {
        ForceVideoStrategy forceStrategy = getForceStrategy();
        if (forceStrategy == null) {
            return false;
        }
        int protectMinutes = forceStrategy.protectMinutes;
        // Within protectMinutes of the stored protect time, whole minutes rounding down, the force
        // flag is never set; a protectMinutes of 0 disables this window.
        if (protectMinutes != 0 && (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getLong("novel_video_force_first_get_protect_time", 0L)) / 60000 <= protectMinutes) {
            return false;
        }
        long lastShowTime = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getLong("novel_video_force_last_show_time", 0L);
        // Outside the protection window the flag is set when shouldShowForceVideo passes, or when
        // force video is on and the preferences hold no last show time.
        return shouldShowForceVideo() || (getForceStrategyCount(true) != 0 && lastShowTime == 0);
    }

    public static ForceVideoStrategy getForceStrategy() {
        // A strategy is parsed only while the cache is empty; once one parses, later calls return
        // the same object without reading preferences.
        if (cachedForceStrategy == null) {
            String storedStrategy = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getString("novel_video_force_strategy", "");
            ForceVideoStrategy strategy = null;
            JSONObject json;
            try {
                if (!TextUtils.isEmpty(storedStrategy)) {
                    json = new JSONObject(storedStrategy);
                } else {
                    json = null;
                }
            } catch (Exception e) {
                // Invalid stored JSON gives a null strategy rather than throwing.
                json = null;
            }
            try {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    // Gson maps the stored JSON onto ForceVideoStrategy; any failure leaves
                    // strategy null, so the cache stays empty.
                    strategy = new com.google.gson.Gson().fromJson(json.toString(), ForceVideoStrategy.class);
                }
            } catch (Exception ignored) {
            }
            cachedForceStrategy = strategy;
        }
        return cachedForceStrategy;
    }

    /**
     * forceType when useStrategy is true and a strategy exists, else 0. Callers treat 0 as force video off.
     */
    public static int getForceStrategyCount(boolean useStrategy) {
        ForceVideoStrategy forceStrategy;
        if (useStrategy && (forceStrategy = getForceStrategy()) != null) {
            return forceStrategy.forceType;
        }
        return 0;
    }

    public static int getFrequencyLimit() {
        // The result is dailyLimit, or 0 with no strategy; shouldShowForceVideo treats 0 as no
        // daily limit.
        ForceVideoStrategy forceStrategy = getForceStrategy();
        if (forceStrategy == null) {
            return 0;
        }
        return forceStrategy.dailyLimit;
    }
}
