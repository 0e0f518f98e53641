/*
 * Plain holder for an AudioManager, a PlaybackController and a muted flag, with no behavior of its
 * own.
 */
package com.lanmelor;

import android.media.AudioManager;

public class AudioSession {

    public AudioManager audioManager;
    public PlaybackController player;
    public boolean muted;
}
