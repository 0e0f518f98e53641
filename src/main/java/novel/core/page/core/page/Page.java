package novel.core.page.core.page;

import com.lanmelor.PageKey;

/** A laid-out page of a chapter: where it starts and ends, and what the book model holds for it. */
public class Page {
    public int chapterIndex;
    public final PageKey start = new PageKey();
    public final PageKey end = new PageKey();
    public Object pageData;
    public PageState state;
}
