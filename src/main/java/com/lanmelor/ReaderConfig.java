package com.lanmelor;

/**
 * The catalog of a transcoded book arrived ("piratedchapter" dataset): it is kept as the book's
 * catalog and handed to the caller as chapter pages (error 2 when the reply has none).
 */
public class ReaderConfig implements ResultCallback6 {
    public final ReaderDataRepository repository;
    public final BookLoadCallback<ChapterPages> callback;
    public final long gid;

    public ReaderConfig(ReaderDataRepository repository, BookLoadCallback<ChapterPages> callback, long gid) {
        this.repository = repository;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void onResult(Object result) {
        ManifestConfig catalog = result instanceof DatasetLocator ? ((DatasetLocator) result).getDataset() : null;
        ChapterPages pages = catalog == null ? null : NovelUtility.transferCatalog(catalog);
        if (pages == null) {
            callback.onError(2, "server return catalog is null");
            return;
        }
        catalog.setKey(String.valueOf(gid));
        NovelUtility.saveCatalog(catalog, String.valueOf(gid));
        callback.onSuccess(pages);
    }
}
