package com.lanmelor;

import java.util.List;

/**
 * Receives either the loaded NativeAdItem list or an ErrorInfo describing the failure.
 */
public interface ListCallback {
    void onItemsLoaded(List<NativeAdItem> items);
    void onError(ErrorInfo errorInfo);
}
