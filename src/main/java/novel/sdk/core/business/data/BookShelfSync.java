package novel.sdk.core.business.data;

import android.content.Context;

import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;

/**
 * Puts books on the local shelf. A book added with sync set is marked for the next shelf
 * upload.
 */
public class BookShelfSync {
    public static final int IN_SHELF = 1;
    public static volatile BookShelfSync instance;

    public final Context context;

    public BookShelfSync(Context context) {
        this.context = context;
    }

    public static BookShelfSync getInstance(Context context) {
        if (instance == null) {
            synchronized (BookShelfSync.class) {
                if (instance == null) {
                    instance = new BookShelfSync(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addToShelf(BookEntry record, boolean sync) {
        if (record == null || record.gid <= 0) {
            return;
        }
        record.shelfState = IN_SHELF;
        record.sortTime = System.currentTimeMillis();
        if (sync) {
            record.needSync = 1;
        }
        BookDatabase.getInstance().saveBookAsync(record);
    }
}
