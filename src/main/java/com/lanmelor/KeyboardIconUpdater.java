/*
 * Runnable that loads the keyboard skin drawable and puts it on the owner dialog's keyboard icon
 * view. It returns without changes if the title, icon or input accessor yields null.
 */
package com.lanmelor;

import android.graphics.drawable.Drawable;

/**
 * Sets the keyboard icon once the dialog's views exist.
 */
public class KeyboardIconUpdater implements Runnable {
    /**
     * Dialog whose views are looked up again through DialogView's static accessors on each run, so
     * run sees their current state.
     */
    public final DialogView owner;

    public KeyboardIconUpdater(DialogView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Check that all required views are initialized
        if (DialogView.getTitleView(owner) == null) return;
        if (DialogView.getKeyboardIcon(owner) == null) return;
        if (DialogView.getInputView(owner) == null) return;

        Drawable icon = NovelUtils.getSkinDrawable(
                com.example.novelaarmerge.R.drawable.novel_comment_input_dialog_keyboard);
        // The icon accessor is called again rather than cached, so it reads whatever view is
        // current at this point.
        DialogView.getKeyboardIcon(owner).setImageDrawable(icon);

        DialogView.getTitleView(owner);
        DialogView.getInputView(owner);
        DialogView.getTitleView(owner);
        DialogView.getInputView(owner);
    }
}
