package com.lanmelor;

/**
 * What TtsControlPresenter runs after TtsDialogHelper's network check: plays through the TTS
 * entity when it can (quota or membership), else posts the voice manager's resume task.
 */
public class ShowDialogCallback implements ResultCallback<Object> {
    public final TtsControlPresenter presenter;

    public ShowDialogCallback(TtsControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        ViewHost view = presenter.readerView;
        if (view == null) {
            return;
        }
        if (TtsEntityManager.getInstance().canPlay(true)) {
            TtsEntityManager.getInstance().play(view.getActivity());
        } else {
            ReaderVoiceManager.getInstance().postResumeTask();
        }
    }
}
