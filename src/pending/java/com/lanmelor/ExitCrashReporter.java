/*
 * Crash reporter fixed to CrashType.EXIT that passes its context, params and listener to
 * BaseCrashReporter. The header, body and footer filters return their input unchanged, and filter
 * defers to the superclass. Reports of this type are therefore built exactly as the base class
 * builds them.
 */
package com.lanmelor;

import android.content.Context;

import com.apm.insight.CrashType;

public class ExitCrashReporter extends BaseCrashReporter{

    public ExitCrashReporter(Context context, CrashParams params, CrashListener listener){
        super(CrashType.EXIT, context, params, listener);
    }

    @Override
    public com.apm.insight.entity.a filterHeader(com.apm.insight.entity.a headerJson) {
        return headerJson;
    }

    @Override
    public com.apm.insight.entity.a filterBody(com.apm.insight.entity.a bodyJson) {
        return bodyJson;
    }

    @Override
    public com.apm.insight.entity.a filterFooter(com.apm.insight.entity.a footerJson) {
        return footerJson;
    }

    @Override
    public com.apm.insight.entity.a filter(int eventType, com.apm.insight.entity.a inputJson) {
        return super.filter(eventType, inputJson);
    }
}
