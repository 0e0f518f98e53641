package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The file downloader (FileDownloader) as the SDK uses it: url(..).path(..).listener(..).start()
 * for one file; with build() the task is only queued by start(), and enqueue/registerListener
 * start the queued tasks of a listener; pause by task id.
 */
public class DownloadManagerHolder {
    private static final DownloadManagerHolder INSTANCE = new DownloadManagerHolder();

    public static DownloadManagerHolder getInstance() {
        return INSTANCE;
    }

    public Request url(String url) {
        return new Request(FileDownloader.getImpl().create(url));
    }

    public Request createTask(String url) {
        return url(url);
    }

    public void enqueue(FileDownloadListener listener, boolean isSerial) {
        FileDownloader.getImpl().start(listener, isSerial);
    }

    public void registerListener(FileDownloadListener listener, boolean isSerial) {
        enqueue(listener, isSerial);
    }

    public void pause(int id) {
        FileDownloader.getImpl().pause(id);
    }

    /** Points the running task with this id at a new listener (its old one is gone). */
    public void setListener(int id, FileDownloadListener listener) {
        FileDownloader.getImpl().replaceListener(id, listener);
    }

    public static class Request {
        private final BaseDownloadTask task;
        private boolean queued;

        Request(BaseDownloadTask task) {
            this.task = task;
        }

        public Request path(String path) {
            task.setPath(path);
            return this;
        }

        public Request savePath(String path) {
            return path(path);
        }

        public Request listener(FileDownloadListener listener) {
            task.setListener(listener);
            return this;
        }

        public Request progressInterval(int millis) {
            task.setCallbackProgressMinInterval(millis);
            return this;
        }

        public Request toFile(String path) {
            return path(path);
        }

        public Request setListener(FileDownloadListener listener) {
            return listener(listener);
        }

        public Request setProgressInterval(int millis) {
            return progressInterval(millis);
        }

        public Request retryCount(int times) {
            task.setAutoRetryTimes(times);
            return this;
        }

        public Request setRetryCount(int times) {
            return retryCount(times);
        }

        /** Makes start() only queue the task; the listener's queue starts with enqueue. */
        public Request build() {
            queued = true;
            return this;
        }

        public int start() {
            if (queued) {
                return task.asInQueueTask().enqueue();
            }
            return task.start();
        }
    }
}
