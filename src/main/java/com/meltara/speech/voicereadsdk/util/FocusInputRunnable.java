package com.meltara.speech.voicereadsdk.util;

/** Shows the soft keyboard for the popup's edit text again after the emoji panel closed. */
public class FocusInputRunnable implements Runnable {
    private final SoftInputEmojiPopup popup;

    public FocusInputRunnable(SoftInputEmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.inputMethodManager.showSoftInput(popup.editText, 0);
    }
}
