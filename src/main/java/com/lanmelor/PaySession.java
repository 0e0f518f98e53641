package com.lanmelor;

/** A pay session (the pay page opened from the reader): told when the reader data is loaded after it. */
public class PaySession {
    public ReaderDataCallback callback;

    public PaySession(ReaderDataCallback callback) {
        this.callback = callback;
    }
}
