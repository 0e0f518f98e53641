package com.lanmelor;

import com.baidu.searchbox.ui.CommonEmptyView;

/**
 * Refreshes the wrapped empty view whenever night mode changes, whichever mode it switched to, by
 * calling updateUI.
 */
public class EmptyViewListener implements Subscriber {
    public final CommonEmptyView emptyView;

    public EmptyViewListener(CommonEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        emptyView.updateUI();
    }
}
