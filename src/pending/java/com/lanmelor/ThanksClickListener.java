package com.lanmelor;

public class ThanksClickListener {

    public ThanksClickListener(BookTailThanksManager arg0) {
    }
}
