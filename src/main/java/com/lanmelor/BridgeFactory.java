package com.lanmelor;

import android.content.Context;

/**
 * Makes the novel JavaScript interface for a page's web view.
 */
public interface BridgeFactory {
    NovelJsBridge2 create(Context context, ReaderEvent webView);
}
