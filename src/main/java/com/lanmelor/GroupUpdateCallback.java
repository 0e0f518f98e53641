package com.lanmelor;

/**
 * Hands the shelf-group update result to the caller's callback: ResultFactory.create(1) on success, 0 otherwise.
 */
public class GroupUpdateCallback implements Database.Callback {
    public final ShelfDatabase database;
    public final ResultCallback callback;

    public GroupUpdateCallback(ShelfDatabase database, ResultCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public void onDone(boolean success) {
        if (callback != null) {
            callback.onResult(ResultFactory.create(success ? 1 : 0));
        }
    }
}
