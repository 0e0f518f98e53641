package app.reader.core.host;

import com.lanmelor.PageKey;

/** What the voice reader asks the page reader: where the page on screen and the next one start. */
public class BookReaderHost {
    public PageKey pageInfo;
    public PageKey nextPageInfo;

    public PageKey getPageInfo() {
        return pageInfo;
    }

    public PageKey getNextPageInfo() {
        return nextPageInfo;
    }
}
