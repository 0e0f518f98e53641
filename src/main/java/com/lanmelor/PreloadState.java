package com.lanmelor;

/** Whether a transcoded chapter preload is under way (ChapterPreloadCallback clears it on its answer). */
public final class PreloadState {
    public static volatile boolean loading;

    public static void setLoading(boolean value) {
        loading = value;
    }
}
