package com.lanmelor;

import java.util.ArrayList;

/** Shows the change-source menu with no sources (nothing could be loaded for the chapter). */
public class ShowFallbackRunnable implements Runnable {
    public final MenuController presenter;

    public ShowFallbackRunnable(MenuController presenter) {
        this.presenter = presenter;
    }

    public void handle() {
        if (presenter.changeSrcMenu != null) {
            presenter.changeSrcMenu.setItems(new ArrayList<>());
        }
    }

    @Override
    public void run() {
        handle();
    }
}
