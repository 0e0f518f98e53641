/*
 * Manages a single process-wide manager whose constructor builds a thread pool; enqueue wraps
 * ContentValues in a NovelDirectoryTask and runs it on that pool. insertStoryText hands story text
 * to the handler held by AppContext's holder. The pool, its queue, the task maps and the id lists
 * are static fields, so every instance and caller shares them. Work on downloadingGids is meant to
 * happen under lock.
 */
package app.novel.book;

import android.content.ContentValues;
import android.content.Context;

import com.lanmelor.AppContext;
import com.lanmelor.AppHolder;
import com.lanmelor.DefaultDownloadHandler;
import com.lanmelor.DownloadHandler;
import com.lanmelor.DownloadTask2;
import com.lanmelor.NovelDirectoryTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


/**
 * Manage download requests including download task and waiting task.
 *
 */
final public class DownloadManager2 {

    public static final String TAG = "\u141d.\u141d.\u037a.\u1d54.y";

    public static final boolean DEBUG_MODE = AppContext.listView;

    @SuppressWarnings("unused")
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }

    public Context appContext;
    public static DownloadManager2 instance;

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * stored manager.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the holder has no handler; otherwise it casts the handler to
     * DefaultDownloadHandler, so a handler of any other type throws ClassCastException. It passes
     * chars as the content, discard in the sixth slot and the fixed type "text/plain-story".
     */
    public void insertStoryText(String chars, String discard, String mlines, ContentValues values) {
        AppHolder holder = AppContext.getPageBitmap();
        Context app = AppContext.setProgress();
        DownloadHandler handler = holder.listView;
        if (handler != null) {
            ((DefaultDownloadHandler) handler).getPageBitmap(app, values, chars, "", "", discard, "text/plain-story", 0L);
        }
    }

    /**
     * The pool has no core threads and a maximum of five. With an unbounded queue,
     * ThreadPoolExecutor only adds threads beyond the core size when the queue refuses a task,
     * which this queue does not. So queued tasks run on one worker that ends after 60 idle
     * seconds.
     */
    private static final int MIN_SIZE = 0;
    private static final int MAX_SIZE = 5;
    private static final long TIME_OUT = 60L;
    private static final TimeUnit TIME_OUT_UNIT = TimeUnit.SECONDS;
    public static ThreadPoolExecutor executor;

    public void enqueue(ContentValues values) {
        executor.execute(new NovelDirectoryTask(appContext, values));
    }

    public static BlockingQueue<Runnable> taskQueue;
    public static List<Long> downloadIds = new ArrayList<Long>();

    static {
        new ArrayList<Long>();
    }

    public static Object lock = new Object();
    /** Books whose catalogue is being diffed for an offline download (NovelDirectoryTask), guarded by lock. */
    public static final List<Long> downloadingGids = new ArrayList<Long>();
    public static HashMap<Long, DownloadTask2> pendingTasks = new HashMap<Long, DownloadTask2>();
    public static HashMap<Long, DownloadTask2> activeTasks = new HashMap<Long, DownloadTask2>();

    /**
     * Every construction replaces the static queue and executor, so all instances send later
     * enqueue calls to the newest pool.
     */
    public DownloadManager2(Context context) {
        // The application context is kept rather than the caller's, so a manager held in a static
        // field does not keep an Activity alive.
        appContext = context.getApplicationContext();
        taskQueue = new LinkedBlockingQueue<Runnable>();
        executor = new ThreadPoolExecutor(MIN_SIZE, MAX_SIZE, TIME_OUT,
                TIME_OUT_UNIT, taskQueue);
    }
}
