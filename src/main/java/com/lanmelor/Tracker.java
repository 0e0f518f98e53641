/*
 * Defines one track call for nullable data and properties, plus a static helper that forwards to
 * it, clearing properties when the mask marks it as omitted.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface Tracker {
    void track(@Nullable Object data, @Nullable JSONObject properties);

    public static final class TrackDefaults {
        // Kotlin default-argument bridge: bit 2 of the mask means "properties" was omitted.
        public static void track(Tracker tracker, Object data, JSONObject properties, int defaultsMask, Object superMarker) {
            // Any non-null marker throws before track is ever called.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: track");
            }
            if ((defaultsMask & 2) != 0) {
                properties = null;
            }
            tracker.track(data, properties);
        }
    }
}
