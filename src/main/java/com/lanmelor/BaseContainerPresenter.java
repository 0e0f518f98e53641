package com.lanmelor;

/**
 * Presenter of a light-browser container page; DEBUG turns on its debug logging.
 */
public class BaseContainerPresenter {
    public static final boolean DEBUG = false;
}
