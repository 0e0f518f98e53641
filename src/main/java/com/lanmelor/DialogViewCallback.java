package com.lanmelor;

/** While a global TTS dialog is up, TtsDialogHelper shows no other one. */
public class DialogViewCallback implements BookSwitchCallback {
    @Override
    public void onShow() {
        TtsDialogHelper.sBlocked = true;
    }

    @Override
    public void onHide() {
        TtsDialogHelper.sBlocked = false;
    }
}
