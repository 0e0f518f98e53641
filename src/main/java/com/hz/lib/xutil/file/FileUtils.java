package com.hz.lib.xutil.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * File checks, picked-file paths, assets and saving images to the gallery.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean checkFileExistsInAssets(Context context, String fileName) {
        try {
            String[] names = context.getAssets().list("");
            return names != null && Arrays.asList(names).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap to the gallery; true on success. */
    @SuppressWarnings("deprecation")
    public static boolean saveFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            String name = "IMG_" + System.currentTimeMillis();
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A readable file path for a picked uri: the file itself, the media store's path, or a copy in
     * the cache folder; null when none can be had.
     */
    @SuppressWarnings("deprecation")
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && isFile(cursor.getString(data))) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && !TextUtils.isEmpty(cursor.getString(display))) {
                    name = new File(cursor.getString(display)).getName();
                }
            }
        } catch (RuntimeException ignored) {
            // fall back to copying the stream
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
