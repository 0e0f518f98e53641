package com.lanmelor;

import android.content.Context;

/**
 * Syncs the bookshelf with the server ("shelfget"): the reply goes to the load callback (the
 * data) and then to the refresh callback (the pull-to-refresh header).
 */
public class BookInfoLoader {

    /**
     * needPreset asks for the preset books of a new user; fetchAll sends no last sync time, so
     * the whole shelf comes back.
     */
    public static boolean loadBookInfo(Context context, final ResultCallback<ContentBean> refreshCallback,
                                       final ResultCallback<ContentBean> loadCallback, boolean needPreset,
                                       boolean fetchAll, String fromAction) {
        BookShelfGetTask task = new BookShelfGetTask(needPreset, fromAction, fetchAll);
        task.cache = new ResultCallback<ContentBean>() {
            @Override
            public void onResult(ContentBean result) {
                loadCallback.onResult(result);
                refreshCallback.onResult(result);
            }

            @Override
            public void onFinished() {
                loadCallback.onFinished();
                refreshCallback.onFinished();
            }
        };
        return task.execute();
    }
}
