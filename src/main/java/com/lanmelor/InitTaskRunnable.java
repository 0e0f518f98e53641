package com.lanmelor;

/** No book state to load sources with: the change-source menu shows an empty list. */
public class InitTaskRunnable implements Runnable {
    public final MenuController presenter;

    public InitTaskRunnable(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.handle();
    }
}
