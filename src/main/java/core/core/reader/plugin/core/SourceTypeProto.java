package core.core.reader.plugin.core;

/** Source type as stored in the catalog and book cache files; BookLookup maps it by ordinal. */
public enum SourceTypeProto {
    ORGANIZED_REMOTE,
    PLAIN_LOCAL,
    ORGANIZED_LOCAL,
    ORGANIZED_MIXTURE,
    LOCAL_TXT;

    static SourceTypeProto forNumber(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
