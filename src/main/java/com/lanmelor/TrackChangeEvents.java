package com.lanmelor;

import android.media.metrics.TrackChangeEvent;

/**
 * Factory for {@link TrackChangeEvent} builders.
 */
public final class TrackChangeEvents {

    /**
     * Returns a new builder for creating the metrics event.
     *
     * @param trackType The track type to which this event refers.
     */
    public static TrackChangeEvent.Builder newBuilder(
            int trackType) {
        // Each call returns a new builder; the track type is fixed at construction and cannot be
        // changed.
        return new TrackChangeEvent.Builder(trackType);
    }
}
