package com.lanmelor;

/**
 * Result of the chapter-end reward ad request: the ad is handed on. A request without a result runs the failure action. Both outcomes are reported with the
 * time the request took.
 */
public class ChapterEndRewardCallback implements ResultCallback<Object> {
    public final NovelAdRepository repository;
    public final Action onFailed;
    public final FlowReporter flowReporter;
    public final ResultCallback onSuccess;

    public ChapterEndRewardCallback(NovelAdRepository repository, Action onFailed, FlowReporter flowReporter, ResultCallback onSuccess) {
        this.repository = repository;
        this.onFailed = onFailed;
        this.flowReporter = flowReporter;
        this.onSuccess = onSuccess;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        if (onSuccess != null) {
            onSuccess.onResult(result);
        }
        ReaderFlags.logReaderEvent("adsuccess");
        ReaderFlags.reportEncodeReaderDuration(flowReporter);
    }

    @Override
    public void onFinished() {
        if (onFailed != null) {
            onFailed.run();
        }
        ReaderFlags.logReaderEvent("adfail");
        ReaderFlags.reportEncodeReaderDuration(flowReporter);
    }
}
