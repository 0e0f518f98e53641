package com.lanmelor;

import java.io.File;
import java.io.FileFilter;

/**
 * File system access of the path matcher; a missing or unreadable directory lists as empty.
 */
public class FileSystem {

    public boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    public File[] listFiles(File dir, FileFilter filter) {
        File[] files = dir == null ? null : (filter == null ? dir.listFiles() : dir.listFiles(filter));
        return files == null ? new File[0] : files;
    }
}
