package com.lanmelor;

/**
 * A preload of transcoded-book ads failed: it is tried again with one attempt fewer, until
 * none is left.
 */
public class PiratePreloadFailure implements Action {
    public final NovelAdRepository repository;
    public final boolean pirate;
    public final int number;
    public final int maxSize;

    public PiratePreloadFailure(NovelAdRepository repository, boolean pirate, int number, int maxSize) {
        this.repository = repository;
        this.pirate = pirate;
        this.number = number;
        this.maxSize = maxSize;
    }

    @Override
    public void run() {
        NovelAdRepository.isPreloading = false;
        NovelAdRepository.callPreload(repository, pirate, number, maxSize - 1);
    }
}
