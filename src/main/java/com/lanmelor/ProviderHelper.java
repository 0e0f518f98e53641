package com.lanmelor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Pauses, resumes and removes this app's entries of the download provider (DownloadsContract),
 * by download id, through the provider's control/status columns.
 */
public class ProviderHelper {
    public static final String COLUMN_CONTROL = "control";
    public static final String COLUMN_STATUS = "status";
    public static final int CONTROL_RUN = 0;
    public static final int CONTROL_PAUSED = 1;
    public static final int STATUS_PENDING = 190;

    public final ContentResolver resolver;
    public final String packageName;

    public ProviderHelper(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    public Uri uriOf(long downloadId) {
        return ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, downloadId);
    }

    public void pauseDownload(Context context, long downloadId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTROL, CONTROL_PAUSED);
        update(downloadId, values);
    }

    public void resumeDownload(long downloadId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTROL, CONTROL_RUN);
        values.put(COLUMN_STATUS, STATUS_PENDING);
        update(downloadId, values);
    }

    public void deleteItem(long downloadId) {
        try {
            resolver.delete(uriOf(downloadId), null, null);
        } catch (RuntimeException e) {
            // No download provider on this device, or the entry is gone.
            e.printStackTrace();
        }
    }

    public final void update(long downloadId, ContentValues values) {
        try {
            resolver.update(uriOf(downloadId), values, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
