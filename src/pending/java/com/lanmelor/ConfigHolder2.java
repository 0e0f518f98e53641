package com.lanmelor;

/**
 * Holds a TtsControlPresenter that is fixed at construction.
 */
public class ConfigHolder2 extends BaseConfig {
    public final TtsControlPresenter config;

    public ConfigHolder2(TtsControlPresenter configuration) {
         config = configuration;
    }
}
