/*
 * Forwards each playback-control call to a VoicePlayer: muting maps to device mute, replay and
 * pause pass straight through, and pause returns the player's own result.
 */
package com.meltara.speech.voicereadsdk.landing;

import com.meltara.speech.voicereadsdk.player.VoicePlayer;

/**
 * Adapts a voice player to the landing page playback control
 */
public class PlayerControlAdapter implements LandingPageFragment.PlayerControl {
    public final VoicePlayer player;

    public PlayerControlAdapter(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void setMuted(boolean mute) {
        player.setDeviceMuted(mute);
    }

    @Override
    public void replay() {
        player.replay();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }
}
