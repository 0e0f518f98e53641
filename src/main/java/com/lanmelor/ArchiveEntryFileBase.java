package com.lanmelor;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/** A file inside an archive: the archive file and the entry's name in it. */
public abstract class ArchiveEntryFileBase extends ZLFile {
    public final ZLFile file;
    public final String entryName;

    public ArchiveEntryFileBase(ZLFile file, String entryName) {
        this.file = file;
        this.entryName = entryName;
    }

    @Override
    public String getPath() {
        return file.getPath() + ":" + entryName;
    }

    public abstract long size();
}
