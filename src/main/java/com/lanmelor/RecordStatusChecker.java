package com.lanmelor;

/**
 * Keeps the last reading-record status the reader reported.
 */
public class RecordStatusChecker {
    public static final RecordStatusChecker instance = new RecordStatusChecker();
    public volatile String lastStatus;

    public static RecordStatusChecker getInstance() {
        return instance;
    }

    public void onRecordStatusCheck(String status) {
        lastStatus = status;
    }
}
