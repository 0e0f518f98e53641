package com.lanmelor;

/** Loads an ad and shows it once loaded if a show was asked for meanwhile ({@link LoaderTask}). */
public abstract class AdLoadController {
    public boolean pendingShow;

    public abstract void load();

    public abstract void show();
}
