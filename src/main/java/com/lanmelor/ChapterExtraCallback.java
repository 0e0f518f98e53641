package com.lanmelor;

/** Result of a chapter (or pirated-book extra) load: the loaded value, or an error code and message. */
public interface ChapterExtraCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
