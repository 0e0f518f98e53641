package com.lanmelor;

/** The player an AudioSession belongs to. */
public interface PlaybackController {
}
