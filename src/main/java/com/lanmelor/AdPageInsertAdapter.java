/*
 * Receives the result of an asynchronous load and, when it carries a secondary section, passes
 * that section's freq value to the reader list adapter's fillAdPages. A null result, a missing
 * secondary section and any error callback are only logged.
 */
package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

public class AdPageInsertAdapter implements BookLoadCallback {
    public final LiteReaderRcvAdapter adPageLoader;

    public AdPageInsertAdapter(LiteReaderRcvAdapter loader){
        this.adPageLoader=loader;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the callback delivers a ConfigData2; a non-null result of another type
        // throws ClassCastException here.
        ConfigData2 adConfig=(ConfigData2) result;
        if (adConfig==null|| adConfig.secondary==null){
            AppLog2.logInfo("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + 2 + "-" + "data is null");
        }else {
            AppLog2.logInfo("LiteReaderRcvAdapter", "adapterInsertAdPage onSuccess:" + adConfig.secondary.title);
            adPageLoader.fillAdPages(adConfig.secondary.freq);
        }
    }

    @Override
    public void onError(int statue, String message) {
        AppLog2.logInfo("LiteReaderRcvAdapter","adapterInsertAdPage onError:"+statue+"-"+message);
    }
}
