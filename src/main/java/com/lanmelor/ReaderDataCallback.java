package com.lanmelor;

/** Outcome of loading the reader's pay data (or checking the pay status): success or an error code. */
public interface ReaderDataCallback {
    void onError(int code);

    void onSuccess();
}
