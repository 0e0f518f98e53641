package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;

/**
 * The horizontal video player of the reader's ad and the tap state on it, kept across pages; the
 * reader releases and clears them when it closes.
 */
public class HvPlayerHolder {
    public static NovelAdHvPlayer hvPlayer;
    public static Object pendingTarget;
    public static String lastTargetId;
    public static Integer clickCount;
    public static Long lastClickTime;
    public static float[] tapPosition;
}
