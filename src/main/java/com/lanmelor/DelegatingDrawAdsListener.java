/*
 * Forwards loaded items and errors to an optional listener. Any error also calls refresh on the
 * AdManager4 instance.
 */
package com.lanmelor;

import java.util.List;

public class DelegatingDrawAdsListener implements ListCallback {
    public ListCallback listener;

    public DelegatingDrawAdsListener(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemsLoaded(List<NativeAdItem> hzDrawAds) {
        if (listener != null) {
            listener.onItemsLoaded(hzDrawAds);
        }
    }

    @Override
    public void onError(AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onError(errorInfo);
        }
        // The refresh runs even when no listener is set.
        AdManager4.getInstance().refresh();
    }
}
