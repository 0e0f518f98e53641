package com.lanmelor;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

/**
 * Tracks the download service's connection state from FileDownloader events, turning each
 * connect-change event into a call to onConnected or onDisconnected, which subclasses implement.
 * Other event types are ignored, and getConnectStatus returns null until the first such event
 * arrives.
 */
public abstract class ServiceConnectionListener extends IDownloadListener {
    public DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return this.connectStatus;
    }

    @Override
    public boolean callback(IDownloadEvent event) {
        if (event instanceof DownloadServiceConnectChangedEvent) {
            this.connectStatus = ((DownloadServiceConnectChangedEvent)event).getStatus();
            // Every status other than connected goes to onDisconnected.
            if (this.connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                this.onConnected();
            } else {
                this.onDisconnected();
            }
        }

        // False is returned for every event, whichever branch ran.
        return false;
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

}
