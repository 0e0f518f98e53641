package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Download list listener for ChargeEvent: after a charge the balance and prices are asked again.
 */
public class NetworkEventHandler implements EventListener<Object> {
    public final NovelDownloadListActivity activity;

    public NetworkEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestVipRefresh(true);
    }
}
