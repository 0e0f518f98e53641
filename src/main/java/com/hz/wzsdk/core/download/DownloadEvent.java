/*
 * Mutable, serializable snapshot of one app download that is posted to listeners, holding the app
 * record, percent progress, raw speed and a status that stays NOT_TASK until it is set.
 */
package com.hz.wzsdk.core.download;

import com.hz.wzsdk.core.db.download.DownloadApp;

import java.io.Serializable;
import java.util.Random;

public class DownloadEvent implements Serializable {

    /**
     * Percent as computed by the caller, rounded into 0 to 100 by DownloadManager.
     */
    private int progress;
    private int speed;

    private DownloadStatus status = DownloadStatus.NOT_TASK;
    private DownloadApp app;

    public DownloadEvent() {
    }


    public DownloadApp getApp() {
        return app;
    }

    public int getProgress() {
        return progress;
    }

    public int getSpeed() {
        return speed;
    }


    public String getSpeedString() {
        if (speed==0){
            return String.format("%.2f", (float) (new Random().nextFloat()*10)) + "KB";
        }
        // Speed is divided by 1024 and printed with two decimals and an MB suffix, so 2048 becomes
        // "2.00MB".
        return String.format("%.2f", (float) (speed / 1024f)) + "MB";
    }


    public DownloadStatus getStatus() {
        return status;
    }

    public void setApp(DownloadApp app) {
        this.app = app;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
