package com.lanmelor;

/**
 * A page setting entry of the reader; its settings carry the danmu configuration.
 */
public class VoiceEventEntry {
    public WebViewSettings settings;
}
