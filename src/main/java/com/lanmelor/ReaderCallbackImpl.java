/*
 * Ad event callback for a ChapterTailAdHost: a click calls AdSwitch.setAdEnabled(true, false), a
 * failure posts AdContainerRunnable to the main thread, and open and close do nothing.
 */
package com.lanmelor;

public class ReaderCallbackImpl implements AdEventListener4 {

    public final ChapterTailAdHost reader;

    public ReaderCallbackImpl(ChapterTailAdHost reader) {
        this.reader = reader;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {
        AdSwitch.setAdEnabled(true, false);
    }

    @Override
    public void onAdFailed() {
        CursorUtils.postToMainThread(new AdContainerRunnable(this));
    }

}
