package com.lanmelor;

/** The TextToast that TextToast.create hands out: it keeps the text it is given. */
public class DefaultTextToast extends TextToast {
    public CharSequence text;

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
    }
}
