package com.lanmelor;

import android.content.Context;

/** A shelf sync that failed: the host gets no recent books. */
public class RecentBooksFailHandler implements ResultCallback<ContentBean> {
    public final Context context;
    public final RecentBooksCallback callback;
    public final int count;

    public RecentBooksFailHandler(Context context, RecentBooksCallback callback, int count) {
        this.context = context;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void onFinished() {
        BookDeleteRecorder.deliverRecentBooks(null, callback, count);
    }
}
