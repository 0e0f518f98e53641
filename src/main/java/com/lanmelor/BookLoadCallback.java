package com.lanmelor;

/** Result of a book data load (catalog, chapter, chapter extra): the loaded value or an error. */
public interface BookLoadCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
