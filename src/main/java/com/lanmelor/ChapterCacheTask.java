/*
 * Base for background chapter-cache tasks: it holds the book id, callback, optional lock and task
 * type that subclasses use, and supplies static helpers that build cache names and keys, resolve
 * and write text files in the temp-files directory, and find a chapter in a catalogue. A task type
 * code picks the suffix that typeSuffix adds, so buildCacheName and buildChapterFileName encode
 * which kind of task made a file. writeTempFile applies collapseRules to the content, then writes
 * title and content as UTF-8 to the same path that tempFilePath gives and deleteCacheFile removes.
 * Subclasses supply the work in run2.
 */
package com.lanmelor;

import core.core.sdk.api.model.LoadType;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import novel.reader.model.book.type.BookFormat;
import reader.core.view.platform.android.library.AndroidLibraryHost;

public abstract class ChapterCacheTask extends BaseTask {
    public Context appContext;
    public BookCallback callback;
    public String bookId;
    public boolean started;
    public LoadType reader;
    public TaskLock lock;
    public String fileName;
    /**
     * Task type codes; typeSuffix maps each to a name suffix, and any other value gets "_unknown".
     */
    public final static int TASK_CLEAN_READ = 1;
    public final static int TASK_PLAIN_TEXT = 2;
    public final static int TASK_ORG_CLASS = 3;
    public final static int TASK_REFRESH = 4;
    public final static int TASK_REAL_TIME_TTS = 5;
    private final static int TASK_REMAIN = 6;
    public final static int TASK_OFFLINEABLE = 7;
    public final static int TASK_UPDATE_CHAPTER_NAMES = 8;
    /**
     * Holds one of the TASK_ codes; the constructor does not set it.
     */
    public int taskType;

    public ChapterCacheTask(Context context, String bookId, BookCallback callback) {
        // Keeps the application context, not the passed one, so the task does not hold on to a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.bookId = bookId;
        this.callback = callback;
    }

    public static void deleteCacheFile(String filename) {
        String pathname = tempFilePath(filename);
        File file = new File(pathname);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Starts from StringUtils3.withSeparator(bookId, "_"), then appends the read type code, the
     * task suffix, and "_out" when not clean; with task type 2 the tail is "_plain" when clean or
     * "_plain_out" otherwise.
     */
    public static String buildCacheName(String bookId, BookFormat readType, int taskType, boolean isClean) {
        StringBuilder sb = StringUtils3.withSeparator(bookId, "_")
                .append(BookModel.toReadTypeCode(readType))
                .append(typeSuffix(taskType))
                .append(isClean ? "" : "_out");
        return sb.toString();
    }

    /**
     * Returns the MD5 digest in hex, taken over the bytes in the platform default charset, or null
     * for null or empty input or when MD5 is unavailable. BigInteger.toString(16) drops leading
     * zeros, so a digest whose first byte is zero gives fewer than 32 digits.
     */
    public static String md5(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] source = content.getBytes();
            md.update(source, 0, source.length);
            BigInteger bigInteger = new BigInteger(1, md.digest());
            return bigInteger.toString(16);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Creates the cache and temp-files directories when missing and skips any whose configured
     * path is empty.
     */
    public static void ensureDirectories() {
        String cacheDirectory = Paths.cacheDirectory();
        String tempDirectory = Paths.TempFilesDirectoryOption().getValue();
        if (!TextUtils.isEmpty(cacheDirectory)) {
            File file = new File(cacheDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (!TextUtils.isEmpty(tempDirectory)) {
            File file = new File(tempDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Both branches build the same prefix ending in "_" plus the offset, for example "_12";
     * appendSuffix adds the append text only when it is non-empty.
     */
    public static String buildKey(BookFormat readType, String bookId, int offset, String append) {
        String key;
        if (!TextUtils.isEmpty(append)) {
            StringBuilder sb = StringUtils3.withSeparator(bookId, "_")
                    .append(BookModel.toReadTypeCode(readType))
                    .append("_").append(offset);
            key = StringUtils3.appendSuffix(sb.toString(), "_", append);
        } else {
            StringBuilder sb = StringUtils3.withSeparator(bookId, "_")
                    .append(BookModel.toReadTypeCode(readType))
                    .append("_").append(offset);
            key = sb.toString();
        }
        return key;
    }

    /**
     * For filename "abc" this gives the temp directory, a separator and "abc.txt".
     */
    public static String tempFilePath(String filename) {
        String directory = Paths.TempFilesDirectoryOption().getValue();
        return directory + File.separator + filename + ".txt";
    }

    /**
     * For book "b1", chapter 7 and task type 3 the name is "b1_7_" plus the read type code plus
     * "_organized".
     */
    public static String buildChapterFileName(String bookId, int chapterId, BookFormat readType, int taskType) {
        return bookId + "_" + chapterId + "_" + BookModel.toReadTypeCode(readType) + typeSuffix(taskType);
    }

    public static String typeSuffix(int taskType) {
        switch (taskType) {
            case TASK_CLEAN_READ:
                return "_clean";
            case TASK_PLAIN_TEXT:
                return "_plain";
            case TASK_ORG_CLASS:
                return "_organized";
            case TASK_REFRESH:
                return "_refresh";
            case TASK_REAL_TIME_TTS:
                return "_getLastPageData";
            case TASK_REMAIN:
                return "_remain";
            case TASK_OFFLINEABLE:
                return "_offlineable";
            case TASK_UPDATE_CHAPTER_NAMES:
                return "_updateChapter";
            default:
                return "_unknown";
        }
    }

    /**
     * Returns the last index when last is true and the list is non-empty; otherwise returns the
     * index of the first chapter whose chapterId equals pageId. Gives -1 for a null directory, no
     * match, or an empty pageId when no last index applies.
     */
    public static int indexOfPage(ChapterList directory, String pageId, boolean last) {
        if (directory == null) {
            return -1;
        }
        int idx = -1;
        if (last) {
            idx = directory.chapterList.size() - 1;
        }
        // idx is still negative either when last is false or when the list is empty, so the search
        // runs in both cases.
        if (idx < 0 && !TextUtils.isEmpty(pageId)) {
            for (int i = 0; i < directory.chapterList.size(); i++) {
                CatalogItem chapterInfo = directory.getChapter(i);
                if (chapterInfo != null && pageId.equals(chapterInfo.chapterId)) {
                    return i;
                }
            }
        }
        return idx;
    }


    /**
     * Returns 0 on success, -1 when the title or the rewritten content is empty, and -2 when
     * writing fails.
     */
    public static int writeTempFile(String filename, String chapterTitle, String content) {
        String[][] rules = collapseRules;
        if (!TextUtils.isEmpty(content) && rules != null) {
            for (String[] rule : rules) {
                String regex = rule[0];
                String replacement = rule[1];
                // A rule with an empty regex or a null replacement sets the content to null, so
                // the method then returns -1.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(regex) || replacement == null) {
                    content = null;
                } else {
                    content = content.replaceAll(regex, replacement);
                }
                // Stops as soon as the content is empty, because no later rule can restore it.
                if (TextUtils.isEmpty(content)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(chapterTitle) || TextUtils.isEmpty(content)) {
            return -1;
        }
        String directory = Paths.TempFilesDirectoryOption().getValue();
        String pathname = tempFilePath(filename);
        // The directory is created before the stream opens, since FileOutputStream cannot create a
        // file whose parent is missing.
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(pathname);
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(chapterTitle.toCharArray());
            // The file holds the title, three spaces and a newline, then the content; the collapse
            // rules touch only the content, not this separator.
            writer.write("   \n".toCharArray());
            writer.write(content.toCharArray());
            writer.flush();
        } catch (IOException e) {
            return -2;
        } finally {
            // Closing in finally releases the stream on both the success and the failure path; a
            // failing close still returns the earlier result.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
        return 0;
    }

    public void loadBookInfo() {
        // The task counts as started even when it returns early below.
        started = true;
        AndroidLibraryHost library = (AndroidLibraryHost) ZLibrary.Instance();
        // Uses the book id of the current library host, not this task's bookId field.
        if (library == null || library.getBookId() == null) {
            return;
        }
        BookInfoResult bookInfoResult = BookLookup.getBookInfo(library.getBookId());
        if (bookInfoResult != null && bookInfoResult.catalogInfo != null) {
            bookInfoResult.catalogInfo.load();
        }
    }

    public void notifyListener(int event, Object... args) {
        BookCallback listener = callback;
        if (listener == null) {
            return;
        }
        // Callback and lock are read once into locals; with a lock set, the event is delivered
        // while holding its monitor, so it runs one at a time with other code that synchronizes on
        // the same lock.
        TaskLock taskLock = lock;
        if (taskLock != null) {
            synchronized (taskLock) {
                callback.onEvent(event, args);
            }
        } else {
            listener.onEvent(event, args);
        }
    }

    // Collapses runs of three or more spaces before a line break.
    public static String[][] collapseRules = {
            {" {3,}\\n", "\n"}
    };

    /**
     * Work entry point that each concrete task must supply.
     */
    public abstract void run2();
}
