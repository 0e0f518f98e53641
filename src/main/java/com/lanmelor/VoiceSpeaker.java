package com.lanmelor;

public class VoiceSpeaker {
    public Object offSelectKey;
    public Object onSelectKey;
}
