package com.lanmelor;

/** One chapter the scroll reader wants laid out: the adapter loads its pages from the position on. */
public class CacheRequest implements Runnable {
    public final PageAdapter adapter;
    public final int chapterIndex;
    public final String position;

    public CacheRequest(PageAdapter adapter, int chapterIndex, String position) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.loadPage(chapterIndex, position);
    }
}
