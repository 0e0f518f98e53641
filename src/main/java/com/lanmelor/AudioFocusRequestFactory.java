/*
 * Wraps construction of an AudioFocusRequest.Builder for the given focus gain type.
 */
package com.lanmelor;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder newAudioFocusBuilder(int gain) {
        return new AudioFocusRequest.Builder(gain);
    }
}
