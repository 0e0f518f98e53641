/*
 * When run, shows a text-to-speech multi-role trial message: type 1 uses the ad variant of the
 * string, type 2 the plain variant, and any other type does nothing. The text is resolved from the
 * application context and passed to ToastNotifier.show.
 */
package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class TtsTrailDialogRunnable implements Runnable {
    public final int dialogType;

    public TtsTrailDialogRunnable(NovelCoreReaderManagerCallbackImpl callback, int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void run() {
        Context context;
        int messageRes;
        if (dialogType == 1) {
            context = AppContext.getContext();
            messageRes = com.example.novelaarmerge.R.string.novel_global_tts_multi_roles_trail_dialog_message_ad;
        } else if (dialogType != 2) {
            return;
        } else {
            context = AppContext.getContext();
            messageRes = com.example.novelaarmerge.R.string.novel_global_tts_multi_roles_trail_dialog_message;
        }
        String message = context.getString(messageRes);
        ToastNotifier.show(message);
    }
}
