package com.lanmelor;

import java.util.List;

/**
 * Receives either the loaded NativeAdItem list or an AdErrorInfo describing the failure.
 */
public interface ListCallback {
    void onItemsLoaded(List<NativeAdItem> items);
    void onError(AdErrorInfo errorInfo);
}
