package com.lanmelor;

/**
 * Holds a TtsControlPresenter that is fixed at construction.
 */
public class ConfigHolder2 extends BaseConfig {
    public final TtsControlPresenter config;

    public ConfigHolder2(TtsControlPresenter configuration) {
         config = configuration;
    }

    /** The presenter hears the dialog as shown (onShow) and gone (onHide). */
    @Override
    public void onDialogShown() {
        config.onShow();
    }

    @Override
    public void onDialogDismissed() {
        config.onHide();
    }
}
