package com.lanmelor;

/**
 * The open reader's listener for a finished book download (registered under
 * "reader_download_complete", dropped when the reader state is reset); it logs the event as the
 * download list's listener does.
 */
public class ReaderDownloadEvent implements EventListener<Object> {
    @Override
    public void onEvent(Object event) {
        Logger3.logDebug("ReaderManagerCallbackImpl", "NovelDownloadFinishEvent");
    }
}
