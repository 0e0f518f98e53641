package novel.novel.sdk.business.common;

import android.text.TextUtils;

import com.lanmelor.BookEntry;
import com.lanmelor.AppContext.Host;
import com.lanmelor.NovelUtility;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.business.data.BookShelfSync;

/**
 * Puts books opened in the reader (transcoded site books included) on the local shelf.
 */
public class LocalBookStore {
    public static volatile LocalBookStore instance;

    public static LocalBookStore getInstance(Host host) {
        if (instance == null) {
            synchronized (LocalBookStore.class) {
                if (instance == null) {
                    instance = new LocalBookStore();
                }
            }
        }
        return instance;
    }

    /**
     * False for a book without a valid id; true once it is on the shelf.
     */
    public boolean saveLocalBook(BookInfo book) {
        long gid = book == null ? -1L : NovelUtility.parseLongOrDefault(book.gid);
        if (gid <= 0) {
            return false;
        }
        BookEntry entry = new BookEntry();
        entry.gid = gid;
        entry.name = book.name;
        entry.cover = book.coverUrl;
        entry.bookAuthor = book.author;
        entry.free = TextUtils.isEmpty(book.free) ? "1" : book.free;
        entry.lastReadChapterId = book.url;
        entry.contentType = book.isHijack ? 2 : 1;
        BookShelfSync.getInstance(null).addToShelf(entry, true);
        return true;
    }
}
