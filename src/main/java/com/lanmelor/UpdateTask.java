package com.lanmelor;

public class UpdateTask implements Runnable {
    public final ReaderVoiceManager callback;

    public UpdateTask(ReaderVoiceManager callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ViewHost ui = PlayerState.getInstance().playerUi;

        // Binds the current ViewHost first so the refresh uses it.
        callback.bindView(ui);
        callback.refreshReaderView();
    }
}
