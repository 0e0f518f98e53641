package com.lanmelor;

import android.view.View;

/** Long press on the book-end thanks block: consumed, so no text selection starts on it. */
public class ThanksLongClickListener implements View.OnLongClickListener {
    public final BookTailThanksManager manager;

    public ThanksLongClickListener(BookTailThanksManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
