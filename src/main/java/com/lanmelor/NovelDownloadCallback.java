package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import java.util.ArrayList;

import app.reader.chapter.MutiDownloadBuyInfo;

/**
 * Forwards loader results to the activity by posting tasks instead of touching the activity
 * directly.
 */
public class NovelDownloadCallback implements ResultCallback{

    /** The activity. */
    public final NovelDownloadListActivity activity;

    /** The item list. */
    public final ArrayList items;

    /**
     * Instantiates a new callback.
     *
     * @param a the activity associated with this callback
     * @param list the item list
     */
    public NovelDownloadCallback(final NovelDownloadListActivity a,
                          final ArrayList list) {
        activity = a;
        items = list;
    }

    /**
     * Posts the loaded item to the main thread.
     *
     * @param result the loaded item
     */
    @Override
    public void onResult(final Object result) {
        // A result of any other type throws ClassCastException here, before anything is posted.
        final MutiDownloadBuyInfo item = (MutiDownloadBuyInfo) result;
        CursorUtils.postToMainThread(new ItemLoadedTask(this, item));
    }

    /**
     * Posts the finishing task to the main thread.
     */
    @Override
    public void onFinished() {
        // Posted on every finish, however many results arrived before.
        CursorUtils.postToMainThread(new ShowNetworkErrorTask(this));
    }

}
