package com.lanmelor;

import java.util.List;

/** A recent-books request of the host: its listener gets the books (null when there are none). */
public class RecentBooksCallbackImpl extends RecentBooksCallback {
    public final ResultCallback<List<RecentBookInfo>> listener;

    public RecentBooksCallbackImpl(ResultCallback<List<RecentBookInfo>> listener) {
        this.listener = listener;
    }
}
