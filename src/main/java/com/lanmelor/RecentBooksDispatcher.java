package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Hands the recent books to the host's listener on the main thread. */
public final class RecentBooksDispatcher {
    private RecentBooksDispatcher() {
    }

    public static void dispatch(final List<RecentBookInfo> infos, final ResultCallback<List<RecentBookInfo>> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(infos));
    }
}
