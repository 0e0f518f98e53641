/*
 * Static helpers for the novel module. They hand out a lazily created SdkConfigurable and send
 * wallet purchase requests. They also dispatch scheme URIs, compute MD5 hex and calendar values,
 * tint drawables with the cover-layer color and pick server hosts. Others check the network, start
 * activities behind guards and switch an activity's translucency through reflection. Every scheme
 * opener funnels into dispatchScheme, both path builders derive from getFeHostUrl, and both
 * network checks share getActiveNetworkInfo. Debug builds may take hosts from the NOVEL_SP_READER
 * preferences. Two static fields hold shared state: the core instance, and a JsActionHandler that
 * is created on the first post and then reused.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import novel.sdk.core.config.ConfigReader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelCommonUtils {
    public static volatile SdkConfigurable sCoreInstance;
    public static JsActionHandler sPostHelper;

    /**
     * Returns the one DataManagerImpl, which is created on the first call while the class lock is
     * held.
     */
    public static synchronized SdkConfigurable getInstance() {
        SdkConfigurable dataManager;
        synchronized (NovelCommonUtils.class) {
            if (sCoreInstance == null) {
                sCoreInstance = new DataManagerImpl();
            }
            dataManager = sCoreInstance;
        }
        return dataManager;
    }

    /**
     * Serializes the order with Gson and parses it back into a JSONObject so the bduss key can be
     * changed. It then passes the object, together with the current activity, to the shared
     * JsActionHandler. WalletJsCallback wraps both result callbacks and the tag. If the JSON is
     * empty or won't parse, nothing is sent and neither callback is called here. Any other
     * exception is logged and swallowed.
     */
    public static final void postJsonRequest(OrderInfo purchaseRequest, String tag, ResultCallback6 successCallback, ResultCallback6 errorCallback) {
        JSONObject postObj;
        Activity activity = CursorUtils.getCurrentActivity();
        String jsonRequest = new com.google.gson.Gson().toJson(purchaseRequest);
        JsCallback jsCallback = new WalletJsCallback(successCallback, purchaseRequest, tag, errorCallback);
        try {
            postObj = null;
            if (!TextUtils.isEmpty(jsonRequest)) {
                try {
                    JSONObject parsedObj = new JSONObject(jsonRequest);
                    AppContext.getAppContext();
                    NovelRuntime.getAccountManager();
                    // putting null removes the key from the request
                    parsedObj.put("bduss", null);
                    postObj = parsedObj;
                } catch (Exception e) {
                    Logger3.logError(e.toString());
                }
            }
            // An empty serialization and a failed parse both end here.
            if (postObj == null) {
                return;
            }
            if (sPostHelper == null) {
                sPostHelper = new JsActionHandler();
            }
            sPostHelper.handle(activity, postObj, jsCallback);
        } catch (Exception e2) {
            Logger3.logError(e2.toString());
        }
    }

    /**
     * Builds the purchase parameters and posts them to polymercashierpurchase through ApiClient. A
     * missing or empty productId or desc fails at once through prePayCallback.onError, before any
     * request is made, and so does a JSONException while the parameters are built.
     */
    public static final void prePay(String productId, String desc, float price, String appCode, ResultCallback6 successCallback, ResultCallback6<String> errorCallback) {
        Logger3.logDebug("NovelWalletManagerWrapper", "prePay: productId:" + productId + ",desc:" + desc + ",money:" + price + ",appCode:" + appCode);
        NovelWalletManager walletManager = NovelWalletManager.INSTANCE;
        WalletPayCallback payCallback = new WalletPayCallback(errorCallback, appCode, successCallback);
        WalletPrePayCallback prePayCallback = new WalletPrePayCallback(errorCallback);
        if (productId == null || TextUtils.isEmpty(productId) || desc == null || TextUtils.isEmpty(desc)) {
            prePayCallback.onError();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("product_id", productId);
            params.put("desc", desc);
            // The price is sent as a JSON number, so 6.0f is sent as the number 6.0, not as a
            // string.
            params.put("price", Float.valueOf(price));
            params.put("json_format", 1);
            params.put("app_code", appCode);
            params.put("cashservice", "nuomipay");
        } catch (JSONException e) {
            e.printStackTrace();
            prePayCallback.onError();
            return;
        }
        ApiClient.request("polymercashierpurchase", RequestType.POST, params, UserOrderInfo.class, payCallback, new ResultForwarder2(walletManager, prePayCallback));
    }

    @Deprecated
    public static boolean openNextScheme(Context context, Intent intent) {
        if (intent != null) {
            if (context == null) {
                context = NovelRuntime.getAppContext();
            }
            String nextScheme = intent.getStringExtra("nextscheme");
            if (!TextUtils.isEmpty(nextScheme)) {
                return NovelCommonUtils.openSchemeUri(context, Uri.parse(nextScheme), "inside");
            }
        }
        return false;
    }

    public static boolean openSchemeUri(Context context, Uri uri, String source) {
        return NovelCommonUtils.dispatchScheme(context, uri, source, null);
    }

    public static boolean openInsideScheme(Context context, Uri uri) {
        return NovelCommonUtils.dispatchScheme(context, uri, "inside", null);
    }

    public static boolean openSchemeWithAppContext(Context context, Uri uri, String source) {
        return NovelCommonUtils.dispatchScheme(context == null ? NovelRuntime.getAppContext() : context, uri, source, null);
    }

    /**
     * Every scheme opener ends here. A null context falls back to the app context, a new
     * dispatcher and request are built on each call, and the request starts as not intercepted.
     * The return value is the dispatcher's result.
     */
    public static boolean dispatchScheme(Context context, Uri uri, String source, InterceptCallback callback) {
        Context targetContext = context == null ? NovelRuntime.getAppContext() : context;
        SchemeDispatcher dispatcher = new SchemeDispatcher();
        InterceptRequest request = new InterceptRequest(uri, source);
        request.intercepted = false;
        return dispatcher.dispatch(targetContext, request, callback);
    }

    /**
     * Checks the bit at the given 1-based position.
     */
    public static boolean isBitSet(int value, int position) {
        // Position is 1-based, so position 1 tests bit 0. Subtraction binds tighter than the shift
        // and the shift tighter than &, so this is value & (1 << (position - 1)). For example,
        // value 6 (binary 110) at position 2 tests mask 2 and gives true, and at position 1 tests
        // mask 1 and gives false.
        return (value & 1 << position - 1) != 0;
    }

    /**
     * Produces 32 hex characters, two per digest byte. The mask b & 0xff stops negative bytes from
     * sign-extending. A single-digit value gets a leading zero, so byte 0x0a becomes "0a", or "0A"
     * when upperCase is set.
     */
    public static String toMd5Hex(byte[] data, boolean upperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(b & 0xff);
                if (upperCase) {
                    hex = hex.toUpperCase();
                }
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
                builder.append("");
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public static String getCurrentTimeString() {
        // Uses a 24-hour clock with every field joined by dashes, so the result contains no spaces
        // or colons.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * Monday of the current week at 00:00:00.
     */
    public static Calendar getThisMondayStart() {
        // Monday is set as the first day of the week, so setting DAY_OF_WEEK to Monday stays
        // inside the current Monday-to-Sunday week. On a Sunday it moves back six days rather than
        // forward one.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Calendar getLastMondayStart() {
        Calendar calendar = NovelCommonUtils.getThisMondayStart();
        // Gives the same time of day exactly seven days before this week's Monday start.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar;
    }

    /**
     * Day of week with Monday as 1 and Sunday as 7.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 maps Monday (2) to 1
        // and Saturday (7) to 6, and Sunday is mapped to 7 explicitly.
        return calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
    }

    /**
     * Tints the drawable with the cover-layer color in SRC_ATOP mode, so only its painted pixels
     * take the color. An alpha from 0 to 254 scales the color's own alpha. For example, color
     * alpha 200 with alpha 128 gives 200*128/255 = 100. An alpha of 255 or a negative alpha keeps
     * the color unchanged. A null context or drawable does nothing.
     */
    public static void applyCoverLayer(Context context, Drawable drawable, int alpha) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        if (context != null && drawable != null) {
            int color = NovelCommonUtils.getCoverLayerColor(context);
            if (alpha >= 0 && alpha < 255) {
                color = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
            }
            if (drawable instanceof LottieDrawable) {
                LottieDrawable animDrawable = (LottieDrawable) drawable;
                KeyPath path = new KeyPath("**");
                ColorFilter filter = LottieProperty.COLOR_FILTER;
                // Lottie drawables get the filter through value callbacks on every key path
                // ("**"). A callback with no value is added first, then one carrying the
                // PorterDuff filter.
                animDrawable.addValueCallback(path, filter, new LottieValueCallback<ColorFilter>());
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, mode);
                animDrawable.addValueCallback(new KeyPath("**"), filter, new LottieValueCallback<ColorFilter>(colorFilter));
            } else {
                drawable.setColorFilter(color, mode);
            }
        }
    }

    public static int getCoverLayerColor(Context context) {
        return context.getResources().getColor(com.example.novelaarmerge.R.color.ui_cover_layer_color);
    }

    /**
     * Host choice starts from the novel.api.url property or the http default. An enabled HTTPS
     * setting replaces it with the https host. In debug builds the saved
     * key_debug_server_connect_url then overrides that, when the preferences exist. The result
     * always ends with /searchbox?action=novel.
     */
    public static String getNovelApiUrl() {
        boolean debug = AppContext.DEBUG;
        // The system property novel.api.url points runs and tests at the stand-in server.
        String host = System.getProperty("novel.api.url", "http://api.novel.example");
        if (debug) {
            SpManager spManager = SpManager.getInstance("NOVEL_SP_READER");
            if (NovelRuntime.isHttpsEnabled()) {
                host = "https://api.novel.example";
            }
            SharedPreferences prefs = spManager.preferences;
            if (prefs != null) {
                host = prefs.getString("key_debug_server_connect_url", host);
            }
            Logger3.logDebugDefault("debug QAUrl : " + host);
        } else if (NovelRuntime.isHttpsEnabled()) {
            host = "https://api.novel.example";
        }
        return String.format("%s/searchbox?action=novel", host);
    }

    /**
     * Debug builds take the https or http default, overridden by key_debug_fe_connect_url when the
     * preferences exist, and return before any config is read.
     */
    public static String getFeHostUrl() {
        boolean debug = AppContext.DEBUG;
        String host = "http://fe.novel.example";
        if (debug) {
            SpManager spManager = SpManager.getInstance("NOVEL_SP_READER");
            if (NovelRuntime.isHttpsEnabled()) {
                host = "https://fe.novel.example";
            }
            SharedPreferences prefs = spManager.preferences;
            if (prefs != null) {
                host = prefs.getString("key_debug_fe_connect_url", host);
            }
            Logger3.logDebugDefault("debug FEUrl : " + host);
            return host;
        }
        // The reading host may name the FE host; otherwise the default one is used.
        Context context = NovelRuntime.getAppContext();
        AdProvider hostProvider = context == null ? null : ConfigReader.getInstance(context).adProvider;
        String configured = hostProvider == null ? null : hostProvider.getValue("NOVEL_FE_HOST");
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        // With no configured host, an enabled HTTPS setting picks the https host and otherwise the
        // http default is kept.
        return NovelRuntime.isHttpsEnabled() ? "https://fe.novel.example" : host;
    }

    public static String getRecommendUrl() {
        // Appends the path to whatever host getFeHostUrl returns, so it follows the same debug and
        // config overrides.
        return String.format("%s/boxnovel/recommend", NovelCommonUtils.getFeHostUrl());
    }

    public static String getBoxNovelUrl() {
        return String.format("%s/boxnovel", NovelCommonUtils.getFeHostUrl());
    }

    public static boolean isWifiConnected() {
        NetworkInfo networkInfo = NovelCommonUtils.getActiveNetworkInfo();
        // Needs an active network that is available and is of Wi-Fi type. A null network gives
        // false.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = NovelCommonUtils.getActiveNetworkInfo();
        // A network that is still connecting already counts as connected.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the app context is missing, when the service lookup throws
     * SecurityException, or when no ConnectivityManager comes back.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager;
        if (AppContext.getAppContext() == null) {
            return null;
        }
        try {
            connectivityManager = (ConnectivityManager) AppContext.getAppContext().getSystemService("connectivity");
        } catch (SecurityException e) {
            connectivityManager = null;
        }
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Touches the extras with isEmpty so that a bundle which throws when read is caught here. In
     * that case the activity is finished, with any error from finish ignored, and true is
     * returned. A null activity, intent or extras, or extras that read without error, give false.
     */
    public static boolean checkActivityExtras(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    try {
                        extras.isEmpty();
                    } catch (Exception e) {
                        try {
                            activity.finish();
                        } catch (Exception e1) {
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Always adds the new-task flag and shows a toast on a not-found or security failure. The
     * boolean result is dropped.
     */
    public static void startActivity(Activity activity, Intent intent) {
        NovelCommonUtils.startActivitySafely(activity, intent, true, true);
    }

    /**
     * The new-task flag is added only when the context is not an Activity, and failures show a
     * toast.
     */
    public static boolean startActivityExternal(Context context, Intent intent) {
        return NovelCommonUtils.startActivitySafely(context, intent, false, true);
    }

    @LintSuppress("WrongConstant")
    public static boolean startActivitySafely(Context context, Intent intent, boolean isAddNewTask, boolean isShowErrToast) {
        String msg;
        // A context that is not an Activity can only start an activity as a new task, so the flag
        // is forced then, whatever isAddNewTask says.
        boolean shouldAddFlag = isAddNewTask || !(context instanceof Activity);
        if (shouldAddFlag) {
            // Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (!isShowErrToast) return false;
            Toast.makeText(context, com.example.novelaarmerge.R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
            return false;
        } catch (SecurityException e) {
            if (!isShowErrToast) return false;
            Toast.makeText(context, com.example.novelaarmerge.R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            if (AppContext.DEBUG) {
                msg = String.valueOf(e.getMessage());
                Log.e("NovelActivityUtils", msg);
            }
            return false;
        }
    }

    /**
     * Calls the hidden Activity.convertToTranslucent(listener, options) through reflection. It
     * passes the activity's current ActivityOptions and a dynamic proxy of the hidden
     * TranslucentConversionListener interface, backed by a TranslucentHandler that holds the
     * callback. This method calls the listener itself only on failure, with false.
     */
    public static void makeActivityTranslucent(Activity activity, TranslucentCallback listener) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions", null);
            getActivityOptions.setAccessible(true);
            Object mActivityTransOpt = getActivityOptions.invoke(activity, new Object[0]);
            Class<?> objTranslucentConvert = null;
            // The nested interface is found by matching its simple name, and if several match, the
            // last one wins. If none matches, proxy creation throws and control reaches the catch
            // below.
            for (Class<?> cls : Activity.class.getDeclaredClasses()) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    objTranslucentConvert = cls;
                }
            }
            TranslucentHandler handler = new TranslucentHandler(listener);
            Object translucentProxy = Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class[]{objTranslucentConvert}, handler);
            Method mConvertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", objTranslucentConvert, ActivityOptions.class);
            mConvertToTranslucent.setAccessible(true);
            mConvertToTranslucent.invoke(activity, translucentProxy, mActivityTransOpt);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onTranslucent(false);
            }
        }
    }

    /**
     * Uses the one-argument convertToTranslucent overload with a null listener. It reports true as
     * soon as the reflective call returns without throwing, and false on any Throwable.
     */
    public static void convertToTranslucentCompat(Activity activity, final TranslucentCallback listener) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            int length = classes.length;
            Class<?> cls = null;
            int i = 0;
            while (i < length) {
                Class<?> translucentListener = classes[i];
                if (translucentListener.getSimpleName().contains("TranslucentConversionListener")) {
                    cls = translucentListener;
                }
                i++;
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", cls);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, (Object)null);
            if (listener != null) {
                listener.onTranslucent(true);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onTranslucent(false);
            }
        }
    }

    /**
     * Calls the hidden convertFromTranslucent. The flag passed to the callback is false after the
     * call succeeds and true when it throws, the opposite of the two methods above.
     */
    public static void restoreActivityOpaque(Activity activity, TranslucentCallback listener) {
        try {
            Method convertFromTranslucentMethod = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucentMethod.setAccessible(true);
            convertFromTranslucentMethod.invoke(activity);
            if (listener != null) {
                listener.onTranslucent(false);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onTranslucent(true);
            }
            e.printStackTrace();
        }
    }
}
