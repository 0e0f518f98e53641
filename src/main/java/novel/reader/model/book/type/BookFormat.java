package novel.reader.model.book.type;

/**
 * How a book is read: organized online or offline, a plain offline file, mixed, or a local text.
 * Several callers map by ordinal (BookLookup to and from the proto source type, BookModel to the
 * cache file code), so the order is fixed.
 */
public enum BookFormat {
    ORGANIZED_ONLINE,
    PLAIN_OFFLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    LOCAL_TXT
}
