/*
 * Returns a new Android media-metrics PlaybackStateEvent.Builder on each call.
 */
package com.lanmelor;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateFactory {
    public static PlaybackStateEvent.Builder newBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
