package com.lanmelor;

import sdk.base.common.ui.download.core.state.DownloadStatus2;

/**
 * Mutable holder pairing a request code with a download status; both fields stay unset until
 * assigned.
 */
public class RequestState {
    public int requestCode;
    public DownloadStatus2 observer;
}
