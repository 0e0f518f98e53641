package com.lanmelor;

import android.content.DialogInterface;

/** Hears the text typed into an input dialog. */
public interface DialogInputListener {
    void onInput(DialogInterface dialog, CharSequence input);
}
