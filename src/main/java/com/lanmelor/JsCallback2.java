package com.lanmelor;

/**
 * A chapter content request of a transcoded book waiting for the page's answer (getContent): the
 * chapter asked for, who gets the merged chapter, and whether it was answered already.
 */
public class JsCallback2 {
    /** Set once the listener got its answer, so a late second answer goes out as an error. */
    public static class Flag {
        public boolean isCallbackMark;
    }

    public final ReaderDataRepository repository;
    public final ResourceSpec chapterInfo;
    public final BookLoadCallback<ResourceSpec> listener;
    public final Flag flag = new Flag();

    public JsCallback2(ReaderDataRepository repository, ResourceSpec chapterInfo, BookLoadCallback<ResourceSpec> listener) {
        this.repository = repository;
        this.chapterInfo = chapterInfo;
        this.listener = listener;
    }
}
