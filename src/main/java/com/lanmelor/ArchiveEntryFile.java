/*
 * Represents a named entry inside an archive and reads it through a ZipDirectory parsed from the
 * base file. Directories are shared through a static map, but only for base files that report
 * isCached. Any other base file gets a freshly parsed directory on every call. Lookups and inserts
 * happen while holding the map's own lock.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public final class ArchiveEntryFile extends ArchiveEntryFileBase {

    /**
     * Keyed by base file; every read and write happens inside synchronized (archiveCache).
     */
    public static HashMap<ZLFile, ZipDirectory> archiveCache = new HashMap<ZLFile, ZipDirectory>();

    public static ZipDirectory getArchive(ZLFile baseFile) {
        ZipDirectory archive;
        synchronized (archiveCache) {
            archive = baseFile.isCached() ? archiveCache.get(baseFile) : null;
            if (archive == null) {
                archive = new ZipDirectory(new ConnectionSource(baseFile));
                if (baseFile.isCached()) {
                    archiveCache.put(baseFile, archive);
                }
            }
        }
        return archive;
    }

    /**
     * Returns one ArchiveEntryFile per header, in the order getEntries yields them. It returns an
     * empty list when there are no entries or reading fails.
     */
    public static List<ZLFile> listEntries(ZLFile base) {
        try {
            // keeps the IOException handler below legal
            if (false) {
                throw (IOException) null;
            }
            Collection<ZipEntryHeader> entries = getArchive(base).getEntries();
            if (!entries.isEmpty()) {
                ArrayList<ZLFile> list = new ArrayList<ZLFile>(entries.size());
                for (ZipEntryHeader entry : entries) {
                    list.add(new ArchiveEntryFile(base, entry.name));
                }
                return list;
            }
        } catch (IOException e) {
        }
        return Collections.emptyList();
    }

    public ArchiveEntryFile(ZLFile baseFile, String entryName) {
        super(baseFile, entryName);
    }

    @Override
    public boolean exists() {
        // False when the base file is missing, the entry name is absent or the archive cannot be
        // read.
        try {
            return file.exists() && getArchive(file).getEntry(entryName) != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        final ZipDirectory archive = getArchive(file);
        ZipEntryHeader entry = archive.getEntry(entryName);
        return new ZipEntryInputStream(archive, entry);
    }

    @Override
    public long size() {
        // A read failure reports 0.
        try {
            return getArchive(file).getEntry(entryName).crc;
        } catch (IOException e) {
            return 0;
        }
    }
}
