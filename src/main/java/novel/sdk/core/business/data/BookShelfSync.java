package novel.sdk.core.business.data;

import android.content.Context;
import android.text.TextUtils;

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
        // Callers fill the BookEntry names (gid, name, lastChapter, cover); the shelf table is written
        // from the BaseBookInfo ones. A book not yet in the table is inserted (an online book).
        record.groupId = record.gid;
        record.novelName = TextUtils.isEmpty(record.novelName) ? record.name : record.novelName;
        record.author = TextUtils.isEmpty(record.author) ? record.bookAuthor : record.author;
        record.latestChapter = TextUtils.isEmpty(record.latestChapter) ? record.lastChapter : record.latestChapter;
        record.url = TextUtils.isEmpty(record.url) ? (TextUtils.isEmpty(record.cover) ? record.coverUrl : record.cover) : record.url;
        record.bookType = record.bookType > 0 ? record.bookType : 1;
        BookDatabase.getInstance().saveDownload(record, false, true);
    }
}
