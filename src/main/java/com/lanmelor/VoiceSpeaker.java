package com.lanmelor;

/** A voice reading speaker: the keys of its selected and unselected icons. */
public class VoiceSpeaker {
    public String offSelectKey;
    public String onSelectKey;
}
