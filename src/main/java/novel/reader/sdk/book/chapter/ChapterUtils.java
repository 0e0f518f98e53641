package novel.reader.sdk.book.chapter;

import com.lanmelor.ContentCache;

/**
 * Chapter helpers of the reader's data service.
 */
public final class ChapterUtils {
    private ChapterUtils() {
    }

    /** A book's catalog is being rebuilt: chapter previews kept from before are dropped. */
    public static void reset() {
        ContentCache.clear();
    }
}
