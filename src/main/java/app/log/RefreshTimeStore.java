/*
 * Records the time of the last novel bookshelf refresh, in milliseconds, in the default shared
 * preferences under key_refresh_novel_bookshelf_time. A lazily created singleton keeps the
 * application context. The constructor fills the static prefs field, and each update makes a fresh
 * editor.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanmelor.AppContext;

public final class RefreshTimeStore {
    static {
        boolean debug = AppContext.debug;
    }

    public static volatile RefreshTimeStore INSTANCE = null;
    public static String KEY = "key_refresh_novel_bookshelf_time";
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;
    public Context context;

    /**
     * Double-checked locking on a volatile field builds at most one instance. The context from
     * later calls is ignored.
     */
    public static RefreshTimeStore getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RefreshTimeStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RefreshTimeStore(context);
                }
            }
        }
        return INSTANCE;
    }

    public RefreshTimeStore(Context context) {
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Each call overwrites the previous time. apply() writes in the background, so the value is
     * readable at once but may not reach disk immediately.
     */
    public void updateRefreshTime() {
        long time = System.currentTimeMillis();
        editor = prefs.edit();
        editor.putLong(KEY, time);
        editor.apply();
    }
}
