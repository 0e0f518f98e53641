package com.lanmelor;

import com.drabevia.sdk.mduisdk.ad.AdData;

import java.util.List;

/** Listener of the partner task SDK: the loaded task list, or why loading failed (on the main thread). */
public interface AdListener2 {
    default void onAdsLoaded(List<AdData> tasks) {
    }

    default void onError(String message) {
    }
}
