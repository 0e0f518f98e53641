package archive.zip.reader.entry;

import java.util.LinkedHashMap;

import com.lanmelor.ZipDirectory;
import com.lanmelor.ZipEntryHeader;

/** The entries of one archive by name, in the order they were read. */
public final class ZipEntryMap extends LinkedHashMap<String, ZipEntryHeader> {
    public final ZipDirectory directory;

    public ZipEntryMap(ZipDirectory directory) {
        this.directory = directory;
    }
}
