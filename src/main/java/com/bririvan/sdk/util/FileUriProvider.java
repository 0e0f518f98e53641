package com.bririvan.sdk.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** A content Uri for a downloaded file, through the app's file provider ("<package>.dmfileprovider"). */
public final class FileUriProvider {
    private FileUriProvider() {
    }

    public static Uri getUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".dmfileprovider", file);
        } catch (IllegalArgumentException e) {
            Logger2.error("no file provider for " + file + ": " + e);
            return null;
        }
    }
}
