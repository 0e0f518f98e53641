/*
 * Runnable that captures a context and key at construction and, when run, forwards them to the
 * AppContext singleton's recordEvent call.
 */
package com.lanmelor;

import android.content.Context;

/**
 * 调用 AppContext 记录事件的任务
 */
public class RecordEventTask implements Runnable {
    public final Context context;
    public final String recordKey;

    public RecordEventTask(Context context, String recordKey) {
        this.context = context;
        this.recordKey = recordKey;
    }

    @Override
    public void run() {
        AppContext.getInstance().recordEvent(context, recordKey);
    }
}
