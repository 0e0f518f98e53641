/*
 * One shared download service that forwards every call to a backing implementation chosen from the
 * download configuration. It uses a DirectDownloadProcessor when directDownload is true and a
 * SeparateProcessDownloadClient otherwise. Callers reach it through getInstance, and
 * getDownloadProcessor exposes the handler only when the direct implementation is in use. The
 * choice is fixed for the life of each instance.
 */
package com.lanmelor;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public class DownloadServiceProxy implements DownloadService {

    /**
     * The shared instance is built when this holder class is first initialized, which the JVM does
     * once, with locking, on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final DownloadServiceProxy instance = new DownloadServiceProxy();

        public static DownloadServiceProxy getInstance() {
            return instance;
        }
    }

    // Chosen once from the download configuration
    public final DownloadService delegate = (DownloadConfig.getInstance().directDownload ?
                    new DirectDownloadProcessor() : new SeparateProcessDownloadClient()
            );

    /**
     * The constructor is public, so more instances beyond the shared one can be made, and each
     * reads the configuration again for its own delegate.
     */
    public DownloadServiceProxy() {}

    public static DownloadServiceProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the shared instance's delegate cast to ProcessHandler when it is a
     * DirectDownloadProcessor, or null otherwise, so callers must check for null.
     */
    public static DownloadProcessorApi.ProcessHandler getDownloadProcessor() {
        return getInstance().delegate instanceof DirectDownloadProcessor ? ((DownloadProcessorApi.ProcessHandler) getInstance().delegate) : null;
    }

    /**
     * Each method below passes its arguments unchanged to the delegate and returns its result, so
     * behaviour on unknown task ids is the delegate's.
     */
    @Override
    public boolean isTaskAlive(int taskId) {
        return this.delegate.isTaskAlive(taskId);
    }

    @Override
    public boolean isFileDownloading(String downloadUrl, String path) {
        return this.delegate.isFileDownloading(downloadUrl, path);
    }

    @Override
    public void bindService(Context context, Runnable connectedRunnable) {
        this.delegate.bindService(context, connectedRunnable);
    }

    @Override
    public boolean isTaskPaused(int id) {
        return this.delegate.isTaskPaused(id);
    }

    @Override
    public void startService(Context context) {
        this.delegate.startService(context);
    }

    /**
     * All nine arguments pass through in the same order; the proxy checks none of them.
     */
    @Override
    public boolean startDownload(String url, String path, boolean forceReDownload, int autoRetryTimes, int callbackProgressTimes, int callbackProgressMinIntervalMillis, boolean wifiRequired, FileDownloadHeader header, boolean isSerialDownload) {
        return this.delegate.startDownload(url, path, forceReDownload, autoRetryTimes, callbackProgressTimes, callbackProgressMinIntervalMillis, wifiRequired, header, isSerialDownload);
    }

    @Override
    public byte getTaskStatus(int taskId) {
        return this.delegate.getTaskStatus(taskId);
    }

    @Override
    public boolean hasActiveTasks() {
        return this.delegate.hasActiveTasks();
    }

    @Override
    public void unbindService(Context context) {
        this.delegate.unbindService(context);
    }

    @Override
    public boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public boolean isIdle() {
        return this.delegate.isIdle();
    }

    @Override
    public long getTaskTotalBytes(int taskId) {
        return this.delegate.getTaskTotalBytes(taskId);
    }

    @Override
    public boolean pause(int id) {
        return this.delegate.pause(id);
    }

    @Override
    public void pauseAllTasks() {
        this.delegate.pauseAllTasks();
    }

    @Override
    public void clearTasks() {
        this.delegate.clearTasks();
    }

    @Override
    public void startForeground(int id, Notification notification) {
        this.delegate.startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        this.delegate.stopForeground(removeNotification);
    }

    @Override
    public long getTaskSoFarBytes(int taskId) {
        return this.delegate.getTaskSoFarBytes(taskId);
    }
}
