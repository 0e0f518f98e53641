package com.lanmelor;

/**
 * Called once a database task has written its rows. As a ResultCallback (the shelf-group tasks
 * answer with a result code) any answer completes it.
 */
public interface DbCallback extends ResultCallback<Object> {
    void onComplete();

    @Override
    default void onLoadSuccess(Object result) {
        onComplete();
    }
}
