/*
 * Subscriber that refreshes the loading view on every night mode change, whether night mode was
 * turned on or off.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;

public class LoadingViewCallback implements Subscriber {
    public final LoadingView loadingView;

    public LoadingViewCallback(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onNightModeChanged(boolean state) {
        loadingView.refreshState();
    }
}
