package com.lanmelor;

public class ThanksLongClickListener {

    public ThanksLongClickListener(BookTailThanksManager arg0) {
    }
}
