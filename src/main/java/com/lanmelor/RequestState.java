/*
 * Holds a request code and a DownloadStatus2 observer as plain mutable fields.
 */
package com.lanmelor;

import novel.core.sdk.ui.download.list.model.DownloadStatus2;

public class RequestState {
    public int requestCode;
    public DownloadStatus2 observer;
}
