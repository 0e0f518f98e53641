/*
 * Process-wide singleton that initializes WebView cookie support and then writes a CUID cookie
 * once WebKit is ready. initWebkit creates the CookieSyncManager, marks WebKit as initialized and
 * calls setCuidCookie. setCuidCookie returns early until that flag is set, and again once a
 * non-empty CUID has been recorded. In debug builds, a WebDebugEnabler is posted to the main
 * thread.
 */
package app.webkit.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.lanmelor.NovelUtility;

import com.baidu.util.Base64Encoder;
import com.lanmelor.CookieWarmup;
import com.lanmelor.DebugFlags;
import com.lanmelor.NetworkService;
import com.lanmelor.NetworkServiceImpl;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringTable;
import com.lanmelor.StringUtils3;
import com.lanmelor.WebDebugEnabler;
import com.lanmelor.WebViewHelper;

import java.util.ArrayList;

import lib.common.text.codec.UrlEncoder;

public final class BlinkInitHelper {

    /**
     * Copied from DebugFlags.DEBUG in the static block at the end of the class.
     */
    public static final boolean debugEnabled;
    public Context appContext;

    public String logTag;
    /**
     * Both flags are volatile because initWebkit and setCuidCookie may run on different threads.
     */
    public volatile boolean webkitInited = false;
    public volatile boolean cuidCookieSet = false;

    public static volatile BlinkInitHelper instance;

    /**
     * Synchronized lazy creation: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static synchronized BlinkInitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BlinkInitHelper(context);
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton holds no shorter-lived context.
     */
    public BlinkInitHelper(Context context) {
        new ArrayList<>();
        this.appContext = context.getApplicationContext();
    }

    public void setCuidCookie() {
        if (this.cuidCookieSet || !this.webkitInited)
            return;
        final String cuid =NovelUtility.getCuid();
        new CookieWarmup();
        final NetworkService service = ServiceLocator.getNetworkService();

        // The cookie is written only when mode is not "1"; a flag of 0 forces "1".
        int appFlag = Base64Encoder.sVtPXoāsVtPXo௩ā();
        String mode = appFlag == 0 ? "1" : StringUtils3.getString(appFlag, "");
        if(!TextUtils.equals(mode, "1")) {
            // URL-encodes the CUID and takes the domain from StringTable with a default. It
            // requires the service to be a NetworkServiceImpl, then syncs cookies to WebView.
            String url = "BAIDUCUID=" + UrlEncoder.encode(NovelUtility.getCuid()) +
                    ";domain=" + StringTable.translate("COOKIE_URL", ".baidu.com") + ";path=/;max-age=31449600;";

            ((NetworkServiceImpl) service).setCookie("www.baidu.com", url, true);
            WebViewHelper.syncCookies();
        }
        // The flag latches only for a non-empty CUID, so a later call can retry after an empty
        // one.
        if (cuid != null && !TextUtils.isEmpty(cuid)) {
            this.cuidCookieSet = true;
        }
        if (debugEnabled) {
            Log.i("BlinkInitHelper", "WarmConfirm is agreed ,setCuidCookie");
        }
    }


    public void initWebkit() {
        if (debugEnabled) {
            Log.d("BlinkInitHelper", this.logTag + "sync initBWebkit start. thread-name: " + Thread.currentThread().getName());
        }
        // The sync manager is created before webkitInited is set, and that flag is set before
        // setCuidCookie, which returns early without it.
        CookieSyncManager.createInstance(appContext);

        this.webkitInited = true;
        setCuidCookie();
        if(debugEnabled)
            new Handler(Looper.getMainLooper()).post(new WebDebugEnabler(this));



        if (debugEnabled) {
            Log.d("BlinkInitHelper", this.logTag + "sync initBWebkit end. thread-name: " + Thread.currentThread().getName());
        }
    }

    static {
        debugEnabled = DebugFlags.DEBUG;
    }


}
