/*
 * Crash collector for the ANR crash type that always reports. It adds a header and the current
 * process name to each entry. fillCrashEntry builds on the parent's entry, then passes the entry
 * and the header to CrashUtils.fillCommonInfo.
 */
package com.lanmelor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

public class AnrCrashCollector extends CrashCollector {
    public AnrCrashCollector(Context context, CrashParams params, CrashListener listener) {
        super(CrashType.ANR, context, params, listener);
    }

    @Override
    public boolean shouldReport() {
        return true;
    }

    @Override
    public com.apm.insight.entity.a fillCrashEntry(final com.apm.insight.entity.a entry) {
        final com.apm.insight.entity.a crashEntry = super.fillCrashEntry(entry);
        final Header header = Header.a(context);
        Header.a(header);
        Header.b(header);
        header.c();
        header.d();
        header.e();
        crashEntry.a(header);
        crashEntry.a("process_name", (Object) ProcessUtils.getProcessName(context));
        CrashUtils.fillCommonInfo(crashEntry, header, crashType);
        return crashEntry;
    }
}
