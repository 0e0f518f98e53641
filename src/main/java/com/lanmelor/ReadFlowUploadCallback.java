package com.lanmelor;

/**
 * Ends a read-flow upload: the returned record replaces the cached one and the uploaded time is
 * moved into each book's history. Either way the next upload may start.
 */
public class ReadFlowUploadCallback implements ResultCallback<Object> {
    public final ReadFlowManager manager;

    public ReadFlowUploadCallback(ReadFlowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof ReadRecord) {
            manager.readRecord = (ReadRecord) result;
            ReadFlowDbHelper.getInstance().fixReadDurationsAfterUpload();
        }
        manager.resetUploadState();
    }

    @Override
    public void onFinished() {
        manager.resetUploadState();
    }
}
