/*
 * Handles the result of an ad request. On failure it runs the failure action, and on success it
 * passes the result to the success callback as an AdInfo. In both cases it then logs the outcome
 * events and reports the request time for the flow reporter.
 */
package com.lanmelor;

import novel.sdk.core.ad.chapter.model.AdInfo;

public class AdCallbackAdapter implements ResultCallback {

    public final Action failureHandler;
    public final FlowReporter adUnit;
    public final ResultCallback successHandler;

    public AdCallbackAdapter(NovelAdRepository repository, Action failure, FlowReporter unit, ResultCallback success) {
        this.failureHandler = failure;
        this.adUnit = unit;
        this.successHandler = success;
    }

    @Override
    public void onFailure() {
        failureHandler.run();
        ReaderFlags.logReaderEvent("adfail");
        ReaderFlags.logReaderEvent("adcontenterror");
        ReaderFlags.reportAdRequestTime(adUnit);
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to AdInfo, so any other type throws ClassCastException before the
        // success event is logged.
        successHandler.onResult((AdInfo) o);
        ReaderFlags.logReaderEvent("adsuccess");
        ReaderFlags.reportAdRequestTime(adUnit);
    }
}
