package com.lanmelor;

import novel.novel.reader.pay.tts.base.base.TtsJiliData;
import novel.sdk.core.config.ConfigReader;

/**
 * Resumes the read-aloud that the reward dialog interrupted: the reader gets the resume key of the
 * chapter's reward state with the playing parameters.
 */
public class TtsResumeRunnable implements Runnable {
    public final TtsJiliData data;
    public final String ttsParams;

    public TtsResumeRunnable(TtsJiliData data, String ttsParams) {
        this.data = data;
        this.ttsParams = ttsParams;
    }

    @Override
    public void run() {
        ConfigReader.getInstance(null).sendEvent(data.resumeKey, ttsParams);
    }
}
