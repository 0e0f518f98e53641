package com.lanmelor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The novel SDK's view of its host app: the application context, the debug flags, the host's
 * registered hooks (null until a host sets them), the router for host intents and the location.
 */
public class AppContext {
    public static final boolean DEBUG = false;
    public static final boolean GLOBAL_DEBUG = DEBUG;
    public static final boolean debug = DEBUG;
    public static final boolean debugEnabled = DEBUG;
    public static final boolean isDebug = DEBUG;
    public static final boolean listView = DEBUG;

    /** Set by the host once its start-up work is done. */
    public static volatile boolean initFinished;

    public static Host instance;
    public static AppHolder holder;
    public static final Router router = new Router();

    public static Context getContext() {
        return AppContextHolder3.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Context setProgress() {
        return getContext();
    }

    public static Context initialize() {
        return getContext();
    }

    public static Context ensureInitialized() {
        return getContext();
    }

    public static synchronized Host getInstance() {
        if (instance == null) {
            instance = new Host(getContext());
        }
        return instance;
    }

    public static Host getLocationManager() {
        return getInstance();
    }

    public static synchronized AppHolder getHolder() {
        if (holder == null) {
            holder = new AppHolder();
        }
        return holder;
    }

    public static AppHolder getPageBitmap() {
        return getHolder();
    }

    public static Router getRouter() {
        return router;
    }

    public static Router getInvoker() {
        return router;
    }

    public static String getPackageName(boolean host) {
        return getContext().getPackageName();
    }

    /** The directory the novel SDK keeps its files under. */
    public static String getBaseDir() {
        return getContext().getFilesDir().getAbsolutePath();
    }

    /** The uptime of the last tap isThrottled let through, 0 before the first. */
    public static long lastClickTime;

    /**
     * Whether a tap comes within intervalMs of the last one let through: StatsReporter.isThrottled's
     * rule on the uptime clock, so a second check in the same millisecond (onSubmitClick's after
     * onClick's) passes.
     */
    public static boolean isThrottled(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime > 0L && now - lastClickTime > 0L && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Called once the novel database has its tables; the host has nothing to add to it. */
    public static void onDbCreated(SQLiteDatabase db) {
    }

    /**
     * The application context with the hooks a host may register.
     */
    public static class Host extends ContextWrapper {
        public ContextAware contextAware;
        public ContextAware webViewManager;
        public ContextAware innerManager;
        public ContextAware context;

        public Host(Context base) {
            super(base);
        }

        public void openUrl(Context context, String url) {
            if (!TextUtils.isEmpty(url)) {
                ReaderHolder.openUrl(context, url);
            }
        }

        public void setupWebViewClient(NovelLightBrowserWebViewWarpper wrapper, NovelWebViewClient client, int mode) {
            wrapper.setExternalWebViewClient(client);
        }

        /** The light browser shows no titles or progress, so there is no chrome client to set. */
        public void setupWebChromeClient(NovelLightBrowserWebViewWarpper wrapper, NovelWebViewClient client, Object chromeClient) {
        }

        public void recordEvent(Context context, String key) {
            context.getSharedPreferences("novel_record_event", MODE_PRIVATE).edit()
                    .putLong(key, System.currentTimeMillis()).apply();
        }

        /** The last known network location, or an empty object without one or without permission. */
        public JSONObject getLocationJson() {
            JSONObject json = new JSONObject();
            try {
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                Location location = manager == null ? null
                        : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    json.put("latitude", location.getLatitude());
                    json.put("longitude", location.getLongitude());
                }
            } catch (SecurityException | JSONException e) {
                Logger3.logError(e.toString());
            }
            return json;
        }

        public JSONObject getLocation() {
            return getLocationJson();
        }
    }

    /**
     * Opens the host pages that route JSON names: {"intent": "intent:...;end"}.
     */
    public static class Router {
        public boolean route(Context context, JSONObject route) {
            return invoke(context, route);
        }

        public boolean invoke(Context context, JSONObject route) {
            String uri = route == null ? null : route.optString("intent");
            if (context == null || TextUtils.isEmpty(uri)) {
                return false;
            }
            try {
                Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                intent.setPackage(context.getPackageName());
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger3.logError(e.toString());
                return false;
            }
        }

        public boolean invokeCommand(Context context, String command) {
            try {
                return invoke(context, new JSONObject(command));
            } catch (JSONException e) {
                return false;
            }
        }
    }
}
