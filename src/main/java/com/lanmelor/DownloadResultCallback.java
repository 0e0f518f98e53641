package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.link.route.util.Navigator;

/**
 * Answer of the redirect request for a shelf book that can't be read offline: opens the page
 * the server names (its url) and reloads the shelf from the database.
 */
public class DownloadResultCallback implements ResultCallback<RedirectParams> {
    public final NovelBookShelfTab tab;

    public DownloadResultCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(final RedirectParams result) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (result != null && !TextUtils.isEmpty(result.url)) {
                    Navigator.openLink(tab.getContext(), result.url);
                }
                NovelBookShelfTab.loadDataFromDbStatic(tab);
            }
        });
    }
}
