package com.lanmelor;

/** The callback a TTS dialog is given: told when its view is shown and when it is dismissed. */
public abstract class BaseConfig {
    public abstract void onDialogShown();

    public abstract void onDialogDismissed();
}
