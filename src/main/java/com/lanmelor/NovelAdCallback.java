package com.lanmelor;

/**
 * Result of the novel ad request of a book: a loaded ad is kept in the ad stack and handed on. A request without a result runs the failure action. Both outcomes are reported with the
 * time the request took.
 */
public class NovelAdCallback implements ResultCallback<Object> {
    public final NovelAdRepository repository;
    public final Action onFailed;
    public final FlowReporter flowReporter;
    public final ResultCallback onSuccess;

    public NovelAdCallback(NovelAdRepository repository, Action onFailed, FlowReporter flowReporter, ResultCallback onSuccess) {
        this.repository = repository;
        this.onFailed = onFailed;
        this.flowReporter = flowReporter;
        this.onSuccess = onSuccess;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        if (result instanceof AdData2) {
            NovelAdRepository.adStack.push((AdData2) result);
        }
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
