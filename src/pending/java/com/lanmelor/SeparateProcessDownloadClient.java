/*
 * Forwards download-control calls to a download service running in a separate process, through the
 * binder interface that the base guard holds. Each method first checks isConnected(). When
 * disconnected, it delegates to ServiceNotConnectedHelper; when connected, it calls getService()
 * and, on RemoteException, prints the stack trace and returns a fixed default. Progress flows the
 * other way: createCallbackStub builds a ProcessCallbackStub, registerCallback hands it to the
 * remote service, and each snapshot the service sends is passed to the SnapshotDispatcher
 * singleton. stopForeground also clears the runServiceForeground flag from the base class.
 */
package com.lanmelor;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

/**
 * Client for the download service running in a separate process, reached over binder IPC.
 */
public class SeparateProcessDownloadClient extends BaseServiceGuard<SeparateProcessDownloadClient.ProcessCallbackStub, DownloadIpcService> {

    /**
     * Names FileDownloadService.SeparateProcessService as the service class the base guard works
     * with.
     */
    public SeparateProcessDownloadClient() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public boolean isRunning(final int downloadId) {
        // Every getService() call in this class sits behind an isConnected() check like this one,
        // so the remote interface is only used after the guard reports a connection.
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.isRunning(downloadId);
        }

        // This stays false if the remote call throws.
        boolean isRunning = false;
        try {
            isRunning = this.getService().isRunning(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    @Override
    public boolean removeFile(String path, String filename) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.removeFile(path, filename);
        }

        // False covers both a remote failure and a false answer from the service, so callers
        // cannot tell the two apart.
        boolean result = false;
        try {
            result = this.getService().removeFile(path, filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean deleteTask(final int downloadId) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.deleteTask(downloadId);
        }

        // As in removeFile, a thrown RemoteException and a refused delete both come back as false.
        boolean result = false;
        try {
            result = this.getService().deleteTask(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public DownloadIpcService toServiceInterface(final IBinder service) {
        return DownloadIpcService.Stub.asInterface(service);
    }

    @Override
    public boolean startDownload(String mUrl, String mPath, boolean mPathAsDirectory, int callbackProgressMinIntervalMillis, int callbackProgressMaxCount, int minIntervalUpdateSpeed, boolean mForceReDownload, FileDownloadHeader header, boolean mIsWifiRequired) {
        if (!this.isConnected()) {
            // Only the URL, path and directory flag reach the fallback; progress, speed, header,
            // re-download and Wi-Fi options are not passed on.
            return ServiceNotConnectedHelper.startDownload(mUrl, mPath, mPathAsDirectory);
        }

        try {
            this.getService().startDownload(mUrl, mPath, mPathAsDirectory, callbackProgressMinIntervalMillis, callbackProgressMaxCount, minIntervalUpdateSpeed, mForceReDownload, header, mIsWifiRequired);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Only a remote failure reports false; a call that returns counts as started.
            return false;
        }
        return true;
    }

    @Override
    public ProcessCallbackStub createCallbackStub() {
        return new ProcessCallbackStub();
    }

    @Override
    public byte getStatus(final int downloadId) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.getStatus(downloadId);
        }

        // A status of 0 is returned when the remote call fails.
        byte status = 0;
        try {
            status = this.getService().getStatus(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public boolean isIdle() {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.isIdle();
        }

        // A connected service counts as idle if the remote call fails.
        boolean isIdle = true;
        try {
            isIdle = this.getService().isIdle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isIdle;
    }

    @Override
    public long getSoFarBytes(final int downloadId) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.getSoFarBytes(downloadId);
        }

        // 0 is returned when the remote call fails, as in getTotalBytes.
        long soFarBytes = 0;
        try {
            soFarBytes = this.getService().getSoFarBytes(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return soFarBytes;
    }

    /**
     * Unlike the other calls, a RemoteException here propagates to the caller.
     */
    @Override
    public void registerCallback(DownloadIpcService iInterface, ProcessCallbackStub callback) throws RemoteException {
        // Calls the interface passed in rather than getService(), and makes no isConnected()
        // check, so the caller must supply a live interface.
        iInterface.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(DownloadIpcService iInterface, ProcessCallbackStub callback) throws RemoteException {
        // Like registerCallback, this calls the given interface directly and lets RemoteException
        // reach the caller.
        iInterface.unregisterCallback(callback);
    }

    @Override
    public boolean pause(int downloadId) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.pause(downloadId);
        }

        // As with removeFile, false merges a failed remote call with a pause the service declined.
        boolean result = false;
        try {
            result = this.getService().pause(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void pauseAllTasks() {
        if (!this.isConnected()) {
            ServiceNotConnectedHelper.pauseAllTasks();
            return;
        }

        // The method returns nothing, so a caller cannot learn whether the pause reached the
        // service; failures are only printed.
        try {
            this.getService().pauseAllTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearAllTasks() {
        if (!this.isConnected()) {
            ServiceNotConnectedHelper.clearAllTasks();
            return;
        }

        // Same pattern as pauseAllTasks: a RemoteException is printed and swallowed, leaving the
        // caller unaware of it.
        try {
            this.getService().clearAllTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!this.isConnected()) {
            ServiceNotConnectedHelper.startForeground(id, notification);
            return;
        }

        // Only stopForeground in this class touches runServiceForeground; this method leaves the
        // flag as it is.
        try {
            this.getService().startForeground(id, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!this.isConnected()) {
            ServiceNotConnectedHelper.stopForeground(removeNotification);
            return;
        }

        try {
            this.getService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // The finally block clears the flag whether the remote call returned or threw; the
            // disconnected branch returns early and skips it.
            this.runServiceForeground = false;
        }

    }

    @Override
    public long getTotalBytes(final int downloadId) {
        if (!this.isConnected()) {
            return ServiceNotConnectedHelper.getTotalBytes(downloadId);
        }

        // A failed call and an unknown size both yield 0 here, so a ratio of getSoFarBytes over
        // this value must handle a zero divisor.
        long totalBytes = 0;
        try {
            totalBytes = this.getService().getTotalBytes(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return totalBytes;
    }

    /**
     * Receives message snapshots from the service process and hands each one to the shared
     * SnapshotDispatcher.
     */
    public static class ProcessCallbackStub extends DownloadIpcCallback.Stub {
        @Override
        public void onMessage(MessageSnapshot snapshot) throws RemoteException {
            // The remote process calls this over binder, so it runs on a binder thread of this
            // process, and dispatch is invoked on that same thread.
            SnapshotDispatcher.getInstance().dispatch(snapshot);
        }
    }
}
