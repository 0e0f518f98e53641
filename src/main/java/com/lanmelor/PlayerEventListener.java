package com.lanmelor;

import com.google.android.exoplayer2.Player;

/**
 * A player listener whose callbacks all do nothing until overridden (ExoPlayer's event interface
 * as a class).
 */
public abstract class PlayerEventListener implements Player.EventListener {
}
