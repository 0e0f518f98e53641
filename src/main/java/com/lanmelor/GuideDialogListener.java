package com.lanmelor;

/**
 * The TTS guide dialog's button: the caller hears true for the upgrade (trial) offer and false for
 * the "not supported" notice once the user confirms.
 */
public class GuideDialogListener implements Callback6<Object> {
    public final ResultCallback<Boolean> callback;
    public final boolean isFirst;

    public GuideDialogListener(ResultCallback<Boolean> callback, boolean isFirst) {
        this.callback = callback;
        this.isFirst = isFirst;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReady() {
        if (callback != null) {
            callback.onResult(isFirst);
        }
    }
}
