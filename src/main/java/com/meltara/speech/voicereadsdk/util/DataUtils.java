package com.meltara.speech.voicereadsdk.util;

import java.util.Collection;

public class DataUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Rounds up to whole seconds: 45000 -> "45秒", 65000 -> "1分5秒". */
    public static String formatDuration(long millis) {
        long seconds = (millis + 999) / 1000;
        return seconds >= 60 ? seconds / 60 + "分" + seconds % 60 + "秒" : seconds + "秒";
    }
}
