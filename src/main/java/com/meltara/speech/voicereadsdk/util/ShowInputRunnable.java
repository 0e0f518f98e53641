package com.meltara.speech.voicereadsdk.util;

import android.widget.LinearLayout;

/** Run once the emoji panel replaced the keyboard: the placeholder pinned by resetPlaceholderWeight takes the free space again. */
public class ShowInputRunnable implements Runnable {
    private final SoftInputEmojiPopup popup;

    public ShowInputRunnable(SoftInputEmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popup.keyboardPlaceholder.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.weight = 1;
        popup.keyboardPlaceholder.setLayoutParams(layoutParams);
    }
}
