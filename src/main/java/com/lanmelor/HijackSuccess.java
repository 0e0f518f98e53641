package com.lanmelor;

import android.text.TextUtils;

/**
 * The server's id for a transcoded book: handed to the caller (onHijackResult), or an error
 * when the reply has none.
 */
public class HijackSuccess implements ResultCallback6 {
    public final ReaderDataRepository repository;
    public final HijackCallback callback;

    public HijackSuccess(ReaderDataRepository repository, HijackCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        String gid = result instanceof HijackResponse ? ((HijackResponse) result).getGid() : null;
        if (TextUtils.isEmpty(gid)) {
            callback.onError("server return hijack gid is null");
            return;
        }
        callback.onHijackResult(gid);
    }
}
