package com.lanmelor;

/**
 * A preload of ads finished with at least one ad: the repository may load again.
 */
public class NovelPreloadSuccess implements ResultCallback<AdData2> {
    public final NovelAdRepository repository;
    public final boolean pirate;
    public final int number;
    public final int maxSize;

    public NovelPreloadSuccess(NovelAdRepository repository, boolean pirate, int number, int maxSize) {
        this.repository = repository;
        this.pirate = pirate;
        this.number = number;
        this.maxSize = maxSize;
    }

    @Override
    public void onResult(AdData2 result) {
        NovelAdRepository.isPreloading = false;
    }
}
