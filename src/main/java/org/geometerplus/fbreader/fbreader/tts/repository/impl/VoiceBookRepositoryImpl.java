package org.geometerplus.fbreader.fbreader.tts.repository.impl;

import android.content.Context;

public class VoiceBookRepositoryImpl {

    public VoiceBookRepositoryImpl(Context arg0) {
    }
}
