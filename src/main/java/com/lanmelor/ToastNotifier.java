package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Voice-reader tips: the ids of the spoken tips (reward video, end of multi-role listening) and a
 * toast of a tip text on the main thread.
 */
public final class ToastNotifier {
    public static final String jiliVideoTtsId = "novel_tts_jili_video";
    public static final String MULTI_END_TTS_ID = "novel_tts_multi_role_end";

    private ToastNotifier() {
    }

    public static void show(final String text) {
        final Context context = NovelRuntime.getAppContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        CursorUtils.postToMainThread(() -> ToastHelper.makeText(context, text).show());
    }
}
