/*
 * Runnable that, when run, shows its stored message as a toast using the application context. Only
 * the message is kept; the first constructor argument is not stored.
 */
package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class SaveBookRunnable implements Runnable {
    public final String message;

    public SaveBookRunnable(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        novel.reader.sdk.ui.widget.toast.ToastHelper.makeText(AppContext.getContext(), this.message).show(false);
    }
}
