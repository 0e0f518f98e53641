package com.lanmelor;

/** One entry of the read-aloud voice list: its title and the voice index the engine uses. */
public class VoicePlayItem {
    public String title;
    public int index;
}
