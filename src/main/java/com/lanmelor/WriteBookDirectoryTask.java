package com.lanmelor;

/**
 * Writes the merged catalog of the book to its directory file (off the main thread).
 */
public class WriteBookDirectoryTask implements Runnable {
    public final ManifestConfig catalog;
    public final String gid;

    public WriteBookDirectoryTask(ManifestConfig catalog, String gid) {
        this.catalog = catalog;
        this.gid = gid;
    }

    @Override
    public void run() {
        NovelUtility.writeCatalogFile(catalog, gid);
    }
}
