/*
 * Crash reporter for CrashType.NATIVE that turns off retry and async support and does nothing on
 * upload. processEntry first runs the parent's processing, then adjusts the entry's Header
 * according to the given type; the version code comes from NativeCrashCollector.
 */
package com.lanmelor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.nativecrash.NativeCrashCollector;

// Native异常上报器
public class NativeCrashReporter extends BaseCrashReporter {
    public NativeCrashReporter(Context context, CrashParams params, CrashListener listener) {
        super(CrashType.NATIVE, context, params, listener);
    }

    @Override
    public boolean needsRetry() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return NativeCrashCollector.sVtPXoāsVtPXo௩ā();
    }

    @Override
    public boolean isSupportAsync() {
        return false;
    }

    @Override
    public void onUpload(com.apm.insight.entity.a apmEntry) {}

    @Override
    public com.apm.insight.entity.a processEntry(int processEntryType, com.apm.insight.entity.a apmEntry) {
        com.apm.insight.entity.a processedEntry = super.processEntry(processEntryType, apmEntry);
        // Values other than 0, 1 and 2 fall through, returning the parent's result unchanged.
        switch (processEntryType) {
            case 1:
                Header header = processedEntry.i();
                header.d();
                header.e();
                break;

            case 2:
                Header header2 = processedEntry.i();
                Header.a(header2);
                break;

            // Type 0 replaces the header: it builds a new Header from the context, attaches it to
            // the entry, then has CrashUtils fill it using this reporter's crash type.
            case 0:
                Header header3 = Header.a(context);
                header3.c();
                processedEntry.a(header3);
                CrashUtils.fillHeader(processedEntry, header3, crashType);
                break;
        }

        return processedEntry;
    }
}
