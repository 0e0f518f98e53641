package com.lanmelor;

/**
 * The "piratedad" request failed: runs the failure action and reports the failure with the time
 * the request took.
 */
public class AdFailureCallback implements Action {
    public final NovelAdRepository repository;
    public final Action onFailed;
    public final FlowReporter flowReporter;

    public AdFailureCallback(NovelAdRepository repository, Action onFailed, FlowReporter flowReporter) {
        this.repository = repository;
        this.onFailed = onFailed;
        this.flowReporter = flowReporter;
    }

    @Override
    public void run() {
        if (onFailed != null) {
            onFailed.run();
        }
        ReaderFlags.logEncodeReaderEvent("adfail");
        ReaderFlags.reportEncodeReaderDuration(flowReporter);
    }
}
