package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The file downloader (FileDownloader) as the SDK uses it: url(..).path(..).listener(..).start()
 * for one file; enqueue/registerListener start the queued tasks of a listener; pause by task id.
 */
public class DownloadManagerHolder {
    private static final DownloadManagerHolder INSTANCE = new DownloadManagerHolder();

    public static DownloadManagerHolder getInstance() {
        return INSTANCE;
    }

    public Request url(String url) {
        return new Request(FileDownloader.getImpl().create(url));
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

    public static class Request {
        private final BaseDownloadTask task;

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

        public int start() {
            return task.start();
        }
    }
}
