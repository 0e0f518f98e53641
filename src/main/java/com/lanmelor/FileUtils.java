package com.lanmelor;

import java.io.File;

/**
 * File helpers of the mediation SDK.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Whether the file can be read (CursorUtils.isExistingFile). */
    public static boolean isReadable(File file) {
        return file != null && file.canRead();
    }
}
