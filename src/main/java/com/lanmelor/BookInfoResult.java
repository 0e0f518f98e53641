package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import core.core.sdk.api.model.LoadType;
import novel.sdk.core.config.ConfigReader;

/**
 * The reader's book and chapter load queue: tasks run one at a time off the main thread. Their
 * requests to the host's data service (ConfigReader.dataCallback) go through catalog (catalogues,
 * files, book info) and reporter (chapters); cancelAll stops every queued load.
 */
public class BookInfoResult {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Future<?>> pending = new ArrayList<>();
    private final List<LoadType> pendingTypes = new ArrayList<>();
    public CatalogInfo catalog;
    public CatalogInfo catalogInfo;
    public TaskEventReporter reporter;
    /** Keys of the read positions being written; a key is released once its progress is reset. */
    public LockHolder lockHolder;

    /** Queues a task; cancelPrevious cancels the queued loads of the same type (cancelAll: of every type). */
    public synchronized void submit(int priority, String bookId, LoadType type, BaseTask task, boolean cancelPrevious) {
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (pending.get(i).isDone() || cancelPrevious && pendingTypes.get(i) == type) {
                pending.remove(i).cancel(true);
                pendingTypes.remove(i);
            }
        }
        PluginConfig host = ConfigReader.getInstance(null).dataCallback;
        catalog.pluginConfig = host;
        reporter.pluginConfig = host;
        if (task instanceof ChapterCacheTask) {
            ((ChapterCacheTask) task).reader = type;
        }
        pending.add(executor.submit(task));
        pendingTypes.add(type);
    }

    public synchronized void cancelAll() {
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
        pendingTypes.clear();
    }

    /** Makes sure the catalog info exists before a load reads it. */
    public synchronized void prepare() {
        if (catalogInfo == null) {
            catalogInfo = new CatalogInfo();
        }
        if (catalog == null) {
            catalog = catalogInfo;
        }
        if (reporter == null) {
            reporter = new TaskEventReporter(null);
        }
    }
}
