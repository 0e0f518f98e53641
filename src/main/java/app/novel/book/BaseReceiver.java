package app.novel.book;

import android.content.BroadcastReceiver;

import com.lanmelor.AppContext;

/**
 * The static block runs once, when the first subclass is loaded.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    static {
        // Reads the debug flag; the value is not used.
        boolean debug = AppContext.listView;
    }

}
