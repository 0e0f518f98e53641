package com.lanmelor;

/**
 * Result of the reward ad request that unlocks multi-role voices: the ad is handed on. A request without a result runs the failure action. Both outcomes are reported with the
 * time the request took.
 */
public class TtsMultiRoleCallback implements ResultCallback<Object> {
    public final NovelAdRepository repository;
    public final Action onFailed;
    public final FlowReporter flowReporter;
    public final ResultCallback onSuccess;

    public TtsMultiRoleCallback(NovelAdRepository repository, Action onFailed, FlowReporter flowReporter, ResultCallback onSuccess) {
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
