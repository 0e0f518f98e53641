package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file the reader opens: a plain file on disk, or an entry inside an archive (a subclass). */
public abstract class ZLFile {
    /** A plain file; null for an empty path. */
    public static ZLFile createFileByPath(String path) {
        return path == null || path.isEmpty() ? null : new PhysicalFile(new File(path));
    }

    public abstract String getPath();

    public abstract boolean exists();

    public abstract InputStream getInputStream() throws IOException;

    /** Whether opened archives of this file may be kept in memory. */
    public boolean isCached() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZLFile && getPath().equals(((ZLFile) other).getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    /** A file of the file system. */
    static final class PhysicalFile extends ZLFile {
        private final File file;

        PhysicalFile(File file) {
            this.file = file;
        }

        @Override
        public String getPath() {
            return file.getPath();
        }

        @Override
        public boolean exists() {
            return file.exists();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return new FileInputStream(file);
        }
    }
}
