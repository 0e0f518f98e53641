package com.lanmelor;

import android.content.ContentResolver;

/** Removes this app's downloads from the system download provider by their ids. */
public class CacheFileRemover {
    public final ContentResolver resolver;
    public final String packageName;

    public CacheFileRemover(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /** Deletes the provider rows of the given download ids; returns the number removed. */
    public int deleteFiles(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        StringBuilder where = new StringBuilder("_id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(')');
        return resolver.delete(DownloadsContract.CONTENT_URI, where.toString(), args);
    }
}
