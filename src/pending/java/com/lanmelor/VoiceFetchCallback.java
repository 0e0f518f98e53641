package com.lanmelor;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

public class VoiceFetchCallback {

    public VoiceFetchCallback(VoiceBookControllerImpl arg0, int arg1, String arg2, VoiceCallback arg3) {
    }
}
