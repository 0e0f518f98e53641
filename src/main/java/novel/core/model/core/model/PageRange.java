package novel.core.model.core.model;

import com.lanmelor.PageKey;

/** The positions where the page on screen starts and ends. */
public class PageRange {
    public final PageKey start;
    public final PageKey end;

    public PageRange(PageKey start, PageKey end) {
        this.start = start;
        this.end = end;
    }
}
