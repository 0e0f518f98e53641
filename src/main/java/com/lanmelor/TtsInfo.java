package com.lanmelor;

/** The TTS ad part of a book's config: how often the TTS ad shows. */
public class TtsInfo {
    public int freq;
}
