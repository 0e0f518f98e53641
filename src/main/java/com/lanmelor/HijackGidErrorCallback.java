/*
 * Error callback that casts its result to an Exception. It logs the message under the
 * ReaderDataRepository tag and forwards the same message to the stored callback's onError.
 */
package com.lanmelor;

/**
 * 劫持GID错误回调
 */
public class HijackGidErrorCallback implements ResultCallback6 {

    public final HijackCallback callback;

    /**
     * The repository argument is accepted but not kept.
     */
    public HijackGidErrorCallback(ReaderDataRepository repository, HijackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // Any result that is not an Exception makes this cast throw.
        Exception e = (Exception) data;
        Logger3.logDebug(
            "ReaderDataRepository",
            "loadHijackGidFromServer:" + e.getMessage()
        );
        callback.onError(e.getMessage());
    }
}
