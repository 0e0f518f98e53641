package com.lanmelor;

import novel.sdk.core.business.data.BookShelfSync;

/**
 * First step after a chapter was bought from the detail page: puts the book on the shelf
 * (worker thread) and passes the shelved record on.
 */
public class AddToShelfStep extends ContextTransform {
    public final NovelJsBridge bridge;
    public final BookEntry record;

    public AddToShelfStep(NovelJsBridge bridge, BookEntry record) {
        this.bridge = bridge;
        this.record = record;
    }

    @Override
    public ArgsProvider transform(ArgsProvider provider) {
        if (record != null && record.gid > 0) {
            BookShelfSync.getInstance(bridge.getContext()).addToShelf(record, true);
        }
        if (provider != null && provider.args != null) {
            provider.args.value = new Object[]{record};
        }
        return provider;
    }
}
