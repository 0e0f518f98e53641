package com.lanmelor;

import android.content.Context;

/** After a shelf sync: the recent books now stored are delivered. */
public class RecentBooksSuccessHandler implements ResultCallback<ContentBean> {
    public final Context context;
    public final RecentBooksCallback callback;
    public final int count;

    public RecentBooksSuccessHandler(Context context, RecentBooksCallback callback, int count) {
        this.context = context;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void onResult(ContentBean result) {
        BookDeleteRecorder.deliverRecentBooks(BookDatabase.getInstance().queryRecentBooks(count), callback, count);
    }
}
