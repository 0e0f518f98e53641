package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/** A tab's network request callback; a failed request shows the network-error toast on the tab's view. */
public class NetworkCallback {
    public final NovelTab host;

    public NetworkCallback(NovelTab host) {
        this.host = host;
    }

    public void onNetworkError() {
        if (host.view != null) {
            host.view.post(new NetworkErrorToast(this));
        }
    }
}
