/*
 * Wraps AudioFocusRequest.Builder's copy constructor, so a new builder starts from an existing
 * request's settings.
 */
package com.lanmelor;

import android.media.AudioFocusRequest;

public final class AudioFocusHelper {
    public static AudioFocusRequest.Builder newBuilder(AudioFocusRequest attributes)
    {
        return new AudioFocusRequest.Builder(attributes);
    }
}
