/*
 * Static helpers for a reader app: network state, text truncation and joining, char-array pattern
 * search and array growth, stream copying with cancel checks, thread and executor creation, cache
 * directory choice, messages and toasts, and chapter and progress lookups. getCidAt and
 * computeProgress both read the global ReaderHolder.instance and walk controller, then current
 * view, then book model, then chapter list. Each returns an empty or zero result at the first
 * missing link. copyStream asks isBelowThreshold after every chunk whether to stop.
 * isNetworkAvailable and getNetworkType both go through getNetworkInfo.
 */
package com.lanmelor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import android.app.Activity;
import reader.controller.ReaderController;
import novel.reader.model.book.type.BookFormat;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import support.core.loader.QueueOrder;
import support.core.loader.loader.LifoQueue;

public abstract class MathUtils {
    /** True when the time (milliseconds since the epoch) has passed. */
    public static boolean isExpired(long time) {
        return time < System.currentTimeMillis();
    }

    /**
     * Builds, through JsonBuilder, a string carrying the single key errorMessage with the given
     * text.
     */
    public static String errorJson(String errorMessage) {
        return JsonBuilder.forKey("errorMessage").value(errorMessage).build();
    }

    /**
     * Returns null for a null context or when the connectivity service cannot be obtained; a
     * failure there is only printed. Otherwise it returns the active network info, which can
     * itself be null when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getApplicationContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    public static String truncateText(String str, int portraitLimit, int landscapeLimit) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        ZLibrary instance = ZLibrary.Instance();
        // Uses the landscape limit only when the library exists and its orientation option is
        // exactly "landscape"; any other value, or no library, falls back to the portrait limit.
        String optionValue = instance != null ? instance.getOrientationOption().getValue() : null;
        int limit = "landscape".equals(optionValue) ? landscapeLimit : portraitLimit;
        if (str.length() > limit) {
            // Example: "Hello world" with limit 6 keeps "Hello ", trims it to "Hello" and returns
            // "Hello…".
            return str.substring(0, limit).trim() + "…";
        }
        return str;
    }

    /**
     * A null or empty list gives "". Example: ["a", "b", "c"] with "," gives "a,b,c". A null
     * element is appended as the text "null" by StringBuilder.
     */
    public static String join(List<String> collection, String separator) {
        if (collection != null && !collection.isEmpty()) {
            boolean firstElement = true;
            StringBuilder stringBuilder = new StringBuilder();
            for (String element : collection) {
                if (firstElement) {
                    firstElement = false;
                } else {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(element);
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * Averages only the top-left corner of at most 7 by 7 pixels, not the whole bitmap.
     */
    public static Argb averageColor(Bitmap sourceBitmap) {
        int width = Math.min(sourceBitmap.getWidth(), 7);
        int height = Math.min(sourceBitmap.getHeight(), 7);

        long red = 0, green = 0, blue = 0, alpha = 0;

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int color = sourceBitmap.getPixel(i, j);
                // Each channel is masked in place and summed as a long, so the shifted bytes stay
                // apart and 49 samples cannot overflow. The shift down to 0..255 happens only
                // after the division.
                alpha += ((long) color) & 0xff000000L;
                red += ((long) color) & 0xff0000L;
                green += ((long) color) & 0xff00L;
                blue += ((long) color) & 0xffL;
            }
        }

        alpha /= width * height;
        red /= width * height;
        green /= width * height;
        blue /= width * height;

        // Example: two pixels whose red bytes are 0x10 and 0x30 average to 0x200000, which shifts
        // down to red 32.
        return new Argb((int) (alpha >> 24 & 255), (int) (red >> 16 & 255), (int) (green >> 8 & 255), (int) (blue & 255));
    }

    public static boolean containsIgnoreCase(String str, String pattern) {
        // The length test rejects a longer pattern early. Both strings must be non-null, and the
        // comparison lower-cases both with the default locale.
        return str.length() >= pattern.length() && str.toLowerCase().indexOf(pattern.toLowerCase()) >= 0;
    }

    /**
     * Rejects a null or empty name with a RuntimeException. The returned thread carries the fixed
     * prefix plus the name, has maximum priority, and is not started.
     */
    public static Thread newNamedThread(Runnable runnable, String name) {
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException("thread name should not be empty");
        }
        final String THREAD_NAME_TEMPLATE = "BDSB_Reader_";
        Thread thread = new Thread(runnable, StringHelper.concat(THREAD_NAME_TEMPLATE, name));
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    /**
     * Searches the slice charArray[num1, num1 + num2) for the pattern, starting fromIndex chars
     * into the slice, with a negative fromIndex clamped to 0. It returns the match start relative
     * to num1, or -1. The pattern must have at least one char, since pChar[0] is read.
     */
    public static int indexOfPattern(char[] charArray, int num1, int num2, SearchPattern pattern, int fromIndex) {
        if (fromIndex < 0) {
            fromIndex = 0;
        }

        char[] pChar = pattern.pattern;
        int len = pChar.length;

        // len1 is the last absolute start at which the whole pattern still fits in the slice.
        // Example: num1 10, num2 5, pattern length 2 gives 13.
        int len1 = num1 + num2 - len;
        if (pattern.ignoreCase) {
            char[] altPattern = pattern.altPattern;
            char pCh00 = pChar[0];
            char pCh01 = altPattern[0];
            // In ignore-case mode, each position may match either the pattern char or the char at
            // the same index of altPattern.
            for (int i = num1 + fromIndex; i <= len1; ++i) {
                char ch = charArray[i];
                if (ch == pCh00 || ch == pCh01) {
                    int k = 1, i2 = i + 1;
                    while (k < len && ((ch = charArray[i2]) == pChar[k] || ch == altPattern[k])) {
                        ++i2;
                        ++k;
                    }
                    if (k >= len) {
                        // Example: slice "abcab" at num1 10, pattern "ab", fromIndex 1: positions
                        // 11 and 12 fail, 13 matches 'a' then 'b', so it returns 3.
                        return i - num1;
                    }
                }
            }
        } else {
            char pCh00 = pChar[0];
            for (int i = num1 + fromIndex; i <= len1; ++i) {
                if (charArray[i] == pCh00) {
                    int i2 = i + 1;
                    int k;
                    for (k = 1; k < len && pChar[k] == charArray[i2]; ++k, ++i2)
                        ;
                    if (k >= len) {
                        return i - num1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Copies the first oldSize chars into a new array of newSize; the rest stay '\0'. oldSize must
     * not exceed either length, or arraycopy throws.
     */
    public static char[] resizeCharArray(char[] oldArray, int oldSize, int newSize) {
        char[] newArray = new char[newSize];
        if (oldSize > 0) {
            System.arraycopy(oldArray, 0, newArray, 0, oldSize);
        }
        return newArray;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static int toArgb(Argb color) {
        return Color.argb(color.alpha, color.red, color.green, color.blue);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo networkInfo = getNetworkInfo(context.getApplicationContext());
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Returns true after the whole stream is copied and flushed. It returns false as soon as
     * isBelowThreshold asks to stop, leaving a partial copy in out and no flush.
     */
    public static boolean copyStream(InputStream in, OutputStream out,
                                     Cancelable task, int bufferSize) throws IOException {
        int current = 0;
        // available() is used only as the total for the progress percentage. When it reports 0 or
        // less, 500 KiB stands in, so progress is measured against that size.
        int total = in.available();
        final int DEFAULT_SIZE = 500 * 1024;
        if (total <= 0) {
            total = DEFAULT_SIZE;
        }

        byte[] bytes = new byte[bufferSize];
        // Checked once before any read, so a task already cancelled at 0% copies nothing.
        if (isBelowThreshold(task, current, total)) {
            return false;
        }
        int count;
        while ((count = in.read(bytes, 0, bufferSize)) != -1) {
            out.write(bytes, 0, count);
            current += count;
            if (isBelowThreshold(task, current, total)) {
                return false;
            }
        }
        out.flush();
        return true;
    }

    // Copying stops when the task is no longer wanted and less than three quarters has been copied.
    public static boolean isBelowThreshold(Cancelable t, int current, int total) {
        // A null task never stops the copy. A non-null one must be a CancelableTask, or the cast
        // throws ClassCastException.
        if (t != null) {
            CancelableTask task = (CancelableTask) t;
            int threshold = 75;
            // Synchronous tasks always run to the end. Example: total 400000 and current 200000
            // gives 50%, so a cancelled or obsolete task stops; at 300000 (75%) it keeps copying
            // to the end.
            if (!task.synchronous && (task.isCancelled() || task.isObsolete())
                    && (current * 100) / total < threshold) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when there is no controller, view, model or chapter list, when index is outside
     * the chapter list, or when there is no chapter at that index.
     */
    public static String getCidAt(int index) {
        ReaderController ctrl = (ReaderController) ReaderHolder.instance;
        if (ctrl == null || ctrl.getCurrentView() == null) {
            return "";
        }
        BookModel bookModel = ctrl.getCurrentView().bookModel;
        if (null == bookModel) {
            return "";
        }
        ChapterList bookDir = bookModel.bookDirectory;
        if (null == bookDir) {
            return "";
        }
        if (index < 0 || index >= bookDir.chapterList.size()) {
            return "";
        }
        CatalogItem item = bookDir.getChapter(index);
        if (item == null) {
            return "";
        }
        // A non-empty "cid" in the chapter's extraInfo JSON wins. A parse failure is printed and
        // falls through to the title.
        String extraInfo = item.extraInfo;
        if (!TextUtils.isEmpty(extraInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(extraInfo);
                if (!TextUtils.isEmpty(jsonObject.optString("cid"))) {
                    return jsonObject.optString("cid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fallback is the chapter's content title, or "" when it has no content info.
        return item.contentInfo != null ? item.contentInfo.title : "";
    }

    /**
     * Builds a fixed-size pool, since core and maximum sizes are both poolSize. With LIFO order,
     * the newest queued task runs first. Threads get the given priority and the "uil-pool-" name
     * prefix.
     */
    public static Executor createExecutor(int poolSize, int threadPriority, QueueOrder queueOrder) {
        BlockingQueue<Runnable> taskQueue = queueOrder == QueueOrder.LIFO ? new LifoQueue<Runnable>()
                : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, taskQueue,
                new NamedThreadFactory2(threadPriority, "uil-pool-"));
    }

    /**
     * The event is dropped without notice when the config has no ad controller.
     */
    public static void logEvent(Context context, String eventName, String label) {
        ConfigReader configReader = ConfigReader.getInstance(context);
        AdProvider adCtrl = configReader.adController;
        if (adCtrl != null) {
            adCtrl.sendEvent(eventName, label);
        }
    }

    /**
     * Returns the same kind of factory createExecutor uses, but with a caller-chosen name prefix.
     */
    public static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory2(threadPriority, threadNamePrefix);
    }

    /**
     * Tries the external cache dir under Android/data/<package>/cache only when preferExternal is
     * set, storage is mounted and write permission is granted. Otherwise, or when that fails, it
     * falls back to context.getCacheDir(), then to a path built from the package name.
     */
    public static File resolveCacheDir(Context context, boolean preferExternal) {
        String path = "";
        try {
            // If reading the storage state throws one of these, path stays "" and the external
            // branch is skipped.
            path = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        File appCacheDir = null;

        String MOUNTED = "mounted";
        if (preferExternal && MOUNTED.equals(path)
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            String dataDir = "Android";
            String cacheDir = "cache";

            File externalDataDir = new File(new File(Environment.getExternalStorageDirectory(), dataDir), "data");
            File externalCacheDir = new File(new File(externalDataDir, context.getPackageName()), cacheDir);
            // The .nomedia file is created only when the directory is newly made. If mkdirs fails,
            // appCacheDir stays null and the internal cache is used.
            if (!externalCacheDir.exists()) {
                if (!externalCacheDir.mkdirs()) {
                    ErrorReporter2.logError("Unable to create external cache directory");
                } else {
                    try {
                        new File(externalCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        // A missing .nomedia file is only logged; the new directory is still used.
                        ErrorReporter2.log(4, null,
                                "Can't create \".nomedia\" file in application external cache directory");
                    }
                    appCacheDir = externalCacheDir;
                }
            } else {
                appCacheDir = externalCacheDir;
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // Last resort when getCacheDir() gives null: a path built from the package name, which is
        // logged before use.
        if (appCacheDir == null) {
            String cacheDirPath = StringHelper.newBuilder("/data/data/").append(context.getPackageName())
                    .append("/cache/").toString();
            ErrorReporter2.logError("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Does nothing when the library or its activity is missing. Otherwise the message is posted to
     * that activity's UI thread, so it may be called from any thread.
     */
    public static void showMessage(String message) {
        // The library instance must be an AndroidLibraryHost, or this cast throws.
        AndroidLibraryHost lib = (AndroidLibraryHost) ZLibrary.Instance();
        if (null == lib) {
            return;
        }

        Activity context = lib.getActivity();
        if (context == null) {
            return;
        }

        context.runOnUiThread(new ShowMessageRunnable(context, message));
    }

    public static File getDefaultCacheDirectory(Context context) {
        return resolveCacheDir(context, true);
    }

    /**
     * Same contract as resizeCharArray; the new slots stay null.
     */
    public static String[] resizeStringArray(String[] oldArray, int oldSize, int newSize) {
        String[] newArray = new String[newSize];
        if (oldSize > 0) {
            System.arraycopy(oldArray, 0, newArray, 0, oldSize);
        }
        return newArray;
    }

    /**
     * Ignores a null argument and swallows any exception from close, runtime ones included.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when not connected, 1 for Wi-Fi and 2 for any other connected type. context must
     * be non-null, since getApplicationContext is called before any null check.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context.getApplicationContext());
        return networkInfo != null && networkInfo.isConnected() ? (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2) : 0;
    }

    /** (a - b) * t + c: with b == c the step from b towards a by the fraction t. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static float squareRoot(float value) {
        // A negative value gives NaN, as Math.sqrt does.
        return (float) Math.sqrt(value);
    }

    /**
     * Returns 0 when the controller, view, model or chapter list is missing, or when the chapter's
     * share of the book is 0.
     */
    public static float computeProgress(float pos, int chapterIndex) {
        ReaderController readerController = (ReaderController) ReaderHolder.instance;
        if (null == readerController || readerController.getCurrentView() == null) {
            return 0;
        }
        BookModel bookModel = readerController.getCurrentView().bookModel;
        if (bookModel == null) {
            return 0;
        }
        ChapterList bookDirectory = bookModel.bookDirectory;
        if (bookDirectory == null) {
            return 0;
        }

        // chapterStart is the model's progress value at offset 0,0,0 of the chapter, so posDiff is
        // how far pos lies past the chapter start.
        float chapterStart = bookModel.getProgress(chapterIndex, BookModel.formatPosition(0, 0, 0));
        int chapterLength = bookModel.getChapterTextLength(chapterIndex);
        float posDiff = pos - chapterStart;

        float base;
        // For plain offline books, a chapter's share is its text length over the whole text. For
        // every other type, each chapter gets an equal share of 1 over the chapter count.
        if (bookModel.readType == BookFormat.PLAIN_OFFLINE) {
            if (bookModel.totalTextLength > 0) {
                base = ((float) chapterLength) / bookModel.totalTextLength;
            } else {
                base = 0;
            }
        } else {
            int listCount = bookDirectory.chapterList.size();
            if (listCount > 0) {
                base = 1.0f / listCount;
            } else {
                base = 0;
            }
        }

        if (base > 0) {
            // Example: 4 chapters give base 0.25. With chapterStart 0.5 and pos 0.6, the result is
            // 0.1 / 0.25 = 0.4, the fraction of the chapter read.
            return posDiff / base;
        }
        return 0;
    }

    /**
     * The toast shows the string built by errorJson, not the bare text.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, errorJson(text), Toast.LENGTH_SHORT).show();
    }

    /** Shows message as a short toast; type is the toast style ({"toastType":"normal"}): one plain style here. */
    public static void showToast(Context context, String type, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the reader keeps the screen on for its protect time (the host has no switch for it: always on). */
    public static boolean isScreenProtectEnabled() {
        return alwaysTrue();
    }

    /**
     * True only when the app has book info and a current book, and the current book's path equals
     * the info's path; a null path gives false.
     */
    public static boolean isCurrentBook() {
        BookInfo bookInfo = ReaderApp.getInstance().bookInfo;
        if (bookInfo != null) {
            Book book = ReaderApp.getInstance().getCurrentBook();
            if (book != null) {
                String path = book.createBookInfo().path;
                if (path != null && path.equals(bookInfo.path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean safeEquals(T obj1, T obj2) {
        // Two nulls are equal. Otherwise the result comes from obj1.equals, so an equals that is
        // not symmetric can answer differently with the arguments swapped.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }
}
