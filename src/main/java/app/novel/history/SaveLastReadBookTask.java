/*
 * Refreshes LastReadCache from storage when run, clears its loading flag, and copies a non-null
 * book into a string preference as JSON text.
 */
package app.novel.history;

import android.content.Context;

import com.lanmelor.AppUtils2;
import com.lanmelor.LastReadCache;

import org.json.JSONObject;

public class SaveLastReadBookTask implements Runnable {
    public final Context context;

    public SaveLastReadBookTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        JSONObject old = LastReadCache.lastReadBook;
        JSONObject lastReadBook = LastReadCache.loadLastReadBook(this.context);
        LastReadCache.lastReadBook = lastReadBook;
        LastReadCache.loading = false;
        // A null load still overwrites the cached book but leaves the earlier preference value in
        // place.
        if (lastReadBook != null) {
            AppUtils2.saveStringPref(this.context, "com.baidu.channel.novel.lastreadbook", lastReadBook.toString());
        }
    }
}
