/*
 * Download states with fixed integer codes, from NOT_TASK 0 through OUT_SHELF 6 plus ERROR -1,
 * convertible in both directions.
 */
package com.hz.wzsdk.core.download;

public enum DownloadStatus {
    NOT_TASK(0),
    DOWNLOADING(1),
    PAUSE(2),
    DOWNLOADED(3),
    INSTALLED(4),
    UPDATE(5),
    OUT_SHELF(6),
    ERROR(-1),
    ;

    int status;

    DownloadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reverse lookup for the codes; any unlisted code, such as 7, falls back to NOT_TASK instead
     * of failing.
     */
    public static DownloadStatus getStatus(int status) {
        switch (status) {
            case 0:
                return NOT_TASK;
            case 1:
                return DOWNLOADING;
            case 2:
                return PAUSE;
            case 3:
                return DOWNLOADED;
            case 4:
                return INSTALLED;
            case 5:
                return UPDATE;
            case 6:
                return OUT_SHELF;
            case -1:
                return ERROR;
        }
        return NOT_TASK;
    }
}
