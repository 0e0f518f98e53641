package com.lanmelor;

/**
 * Danmu settings; interval is the number of chapter turns between danmu prompts (0 = none).
 */
public class DanmuConfig {
    public int interval;
}
