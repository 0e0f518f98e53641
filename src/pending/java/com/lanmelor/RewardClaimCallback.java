package com.lanmelor;

public class RewardClaimCallback extends SimpleObserver<Object> {

    public final ReaderPresenter presenter;

    public RewardClaimCallback(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        if (TtsEntityManager.getInstance().isReady(true)) {
            TtsEntityManager.getInstance().speak(presenter.readerView.getText());
        } else {
            ReaderVoiceManager.getInstance().postResumeTask();
        }
    }
}
