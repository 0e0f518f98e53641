package com.lanmelor;

import com.example.novelaarmerge.R;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * After a login from the reader's guide page: with the reader (pay) data loaded the open reader
 * repaints with it; a failure shows the network error toast.
 */
public class ReaderLoadCallback implements ReaderDataCallback {
    @Override
    public void onError(int code) {
        ToastHelper.makeText(AppContext.getContext(), R.string.novel_net_error).show(false);
    }

    @Override
    public void onSuccess() {
        novel.sdk.core.config.ConfigReader.getInstance(AppContext.getContext())
                .sendEvent("READER_MSG_RESET_AND_REPAINT", null);
    }
}
