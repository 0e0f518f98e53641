/*
 * For each Java crash, builds a crash event, records the crash type with a thread name, runs the
 * event through the processor and passes its data to the uploader to build a payload.
 */
package com.bytedance.dq.crash;

import android.content.Context;

import com.bytedance.crash.core.CrashType;
import com.lanmelor.CrashEvent;
import com.lanmelor.CrashEventProcessor;
import com.lanmelor.CrashListener;
import com.lanmelor.CrashRecorder;
import com.lanmelor.ReportUploader;

public class CrashHandler implements CrashListener{

    public Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onCrash(long size, Thread thread, Throwable throwable) {
        CrashEvent crashEvent = CrashEvent.create(size, context, thread, throwable);
        // Records the current thread's name, which may differ from the crashed thread passed in.
        CrashRecorder.record(context, CrashType.JAVA.getName(), Thread.currentThread().getName());
        // Reassigned so the uploader gets the processor's returned event rather than the original.
        crashEvent = CrashEventProcessor.getInstance().process(CrashType.JAVA, crashEvent);
        ReportUploader.getInstance().buildPayload(crashEvent.getData());
    }

    // Every throwable is handled.
    @Override
    public boolean shouldHandle(Throwable throwable) {
        return true;
    }
}
