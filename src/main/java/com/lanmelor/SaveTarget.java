package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.fbreader.Paths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import novel.core.core.core.ReadingSnapshot;
import novel.reader.model.book.type.BookFormat;

/**
 * Where the reading state of one book is saved: a snapshot file in the reader cache, written now
 * or on a background thread. The handler gets message 3 after each background write.
 */
public class SaveTarget {
    public final String filePath;
    /** The position key of a book opened at its default place, saved as defaultSource. */
    public String defaultNovelId;
    public String defaultSource;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile ReadingSnapshot snapshot;

    public SaveTarget(String novelId, BookFormat readType) {
        this.filePath = Paths.cacheDirectory() + File.separator + novelId + "_"
                + (readType == null ? 0 : readType.ordinal()) + ".snapshot";
    }

    public void saveState(ReadingSnapshot state) {
        snapshot = state;
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(state.toByteArray());
        } catch (IOException e) {
            AppLog2.e("SaveTarget", e);
        }
    }

    public void saveStateAsync(ReadingSnapshot state) {
        snapshot = state;
        new File(filePath).getParentFile().mkdirs();
        new Thread(new FileWriteTask(this), "saveReadingState").start();
    }

    /**
     * Whether the last saved position lies on the page from startKey to endKey of that chapter.
     * Keys end in the character offset after their last ':'.
     */
    public boolean matchesPosition(int chapterIndex, String startKey, String endKey) {
        ReadingSnapshot last = snapshot;
        if (last == null || last.chapterIndex != chapterIndex || last.position == null) {
            return false;
        }
        long position = offsetOf(last.position);
        return position >= offsetOf(startKey) && position <= offsetOf(endKey);
    }

    private static long offsetOf(String key) {
        try {
            return Long.parseLong(key.substring(key.lastIndexOf(':') + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
