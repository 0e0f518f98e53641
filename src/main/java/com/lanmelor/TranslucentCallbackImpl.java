package com.lanmelor;

/**
 * Keeps whether the activity was made translucent.
 */
public class TranslucentCallbackImpl implements TranslucentCallback {
    public boolean translucent;

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }

    @Override
    public void onTranslucent(boolean translucent) {
        setTranslucent(translucent);
    }
}
