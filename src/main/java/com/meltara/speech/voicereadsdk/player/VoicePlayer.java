package com.meltara.speech.voicereadsdk.player;

import android.media.MediaPlayer;

/** The voice ad's audio on a MediaPlayer. */
public class VoicePlayer {
    private final MediaPlayer mediaPlayer;

    public VoicePlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setDeviceMuted(boolean mute) {
        float volume = mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    public void replay() {
        mediaPlayer.start();
    }

    /** True when it was playing. */
    public boolean pause() {
        boolean playing = mediaPlayer.isPlaying();
        if (playing) {
            mediaPlayer.pause();
        }
        return playing;
    }
}
