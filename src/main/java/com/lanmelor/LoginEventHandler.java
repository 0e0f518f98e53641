package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Download list listener for LoginSuccessEvent: after a login the list and the prices are loaded again for the new account.
 */
public class LoginEventHandler implements EventListener<Object> {
    public final NovelDownloadListActivity activity;

    public LoginEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestVipRefresh(true);
        if (activity.chapterAdapter != null) {
            activity.chapterAdapter.reload();
        }
    }
}
