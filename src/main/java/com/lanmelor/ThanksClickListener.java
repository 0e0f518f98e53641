package com.lanmelor;

import android.view.View;

/** Tap on the book-end thanks block: the block is only a message, so the tap is taken and does not reach the page. */
public class ThanksClickListener implements View.OnClickListener {
    public final BookTailThanksManager manager;

    public ThanksClickListener(BookTailThanksManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
    }
}
