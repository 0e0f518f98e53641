/*
 * When the reward dialog closes, calls the fragment's setTouchTimerFor and refreshLxFd through the
 * BonusCallback that created this listener.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

class DismissListener implements android.content.DialogInterface.OnDismissListener {
    private final BonusCallback callback;

    public DismissListener(BonusCallback bonusCallback) {
        this.callback = bonusCallback;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        callback.fragment.setTouchTimerFor();
        callback.fragment.refreshLxFd();
    }
}
