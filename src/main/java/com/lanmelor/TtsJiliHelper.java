package com.lanmelor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import novel.novel.reader.pay.tts.base.base.TtsJiliData;

/**
 * The read-aloud reward ("jili") state of each chapter: one TtsJiliData per chapter id, shared by
 * the reward dialog and the resume after it.
 */
public final class TtsJiliHelper {
    public static final Map<String, TtsJiliData> dataByChapter = new ConcurrentHashMap<>();

    private TtsJiliHelper() {
    }

    public static TtsJiliData getTtsJiliData(String chapterId) {
        String key = chapterId == null ? "" : chapterId;
        TtsJiliData data = dataByChapter.get(key);
        if (data == null) {
            data = new TtsJiliData();
            data.chapterId = chapterId;
            dataByChapter.put(key, data);
        }
        return data;
    }
}
