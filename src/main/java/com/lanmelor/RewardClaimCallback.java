/*
 * On each emitted value, starts text-to-speech playback in the reader's activity if the TTS
 * manager is ready, and otherwise posts a resume task to the voice manager; the value itself is
 * ignored.
 */
package com.lanmelor;

public class RewardClaimCallback implements ResultCallback<Object> {

    public final TtsControlPresenter presenter;

    public RewardClaimCallback(TtsControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        if (TtsEntityManager.getInstance().isReady(true)) {
            TtsEntityManager.getInstance().play(presenter.readerView.getActivity());
        } else {
            ReaderVoiceManager.getInstance().postResumeTask();
        }
    }
}
