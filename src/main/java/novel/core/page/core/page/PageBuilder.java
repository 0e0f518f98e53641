package novel.core.page.core.page;

import com.lanmelor.PageKey;

import reader.core.view.text.page.PageCollection;

/**
 * Lays out pages of the view's chapters. Without a text layout engine a chapter is one page: its
 * end is the end of the chapter.
 */
public class PageBuilder {
    public PageCollection collection;

    public void setCollection(PageCollection collection) {
        this.collection = collection;
    }

    /** Clears what a previous layout left in the page. */
    public void prepare(Page page) {
        page.state = null;
        page.pageData = null;
    }

    public void layout(Page page, PageKey start, PageKey end) {
        end.moveTo(start);
        end.chapterIndex = page.chapterIndex;
        end.endOfChapter = true;
    }
}
