package app.reader.model;

import reader.core.view.page.model.PageFrame;
import com.lanmelor.CatalogItem;

import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import com.lanmelor.PageKey;
import com.lanmelor.TextPage;

import java.util.ArrayList;
import java.util.List;

import engine.text.page.model.item.PageItem;
import novel.core.page.core.page.LineInfo;
import novel.reader.model.book.type.BookFormat;

/**
 * One item of the reader's page list: a text page of a chapter, or an ad, recommendation,
 * chapter-end or loading row placed between pages. Items are ordered by chapter, then by page.
 */
public class CommentItem {
    public CommentType type = CommentType.Ready;
    public BookFormat readType;
    public int chapterIndex;
    public String chapterId;
    public String cid;
    public String chapterKey;
    public CatalogItem chapter;
    /** Index of the page inside its chapter. */
    public int pageIndex;
    /** Number of pages the chapter was laid out into; 0 while unknown. */
    public int pageCount;
    /** Chapter index the page turn and ad logic key on. */
    public int index;
    public int position;
    public String pageTag;
    public String prefetchNeighbors;
    public boolean disabled;
    public TextPage page;
    /** Where the page starts and ends in the chapter, and the start as a position string. */
    public PageKey startKey = new PageKey();
    public PageKey pageKey = new PageKey();
    public String positionKey;
    public List<LineInfo> segments;
    public ArrayList<PageItem> pageItems = new ArrayList<>();
    /** Frames of the book-end items drawn on this page (the last one places the thanks view). */
    public ArrayList<PageFrame> tailItems;
    public List<HyperLinkTextManager.Hypertext> hypertexts = new ArrayList<>();
    public int length;
    public int totalLength;
    public int readPosition;
    public int scrollY;
    public boolean readCompleted;
    public final Payload payload = new Payload();
    public final Extras extras = new Extras();

    /** A text page whose chapter content is loaded (not preparing or failed). */
    public boolean isLoaded() {
        return type == CommentType.Ready;
    }

    public boolean isBefore(CommentItem other) {
        if (other == null) {
            return false;
        }
        if (chapterIndex != other.chapterIndex) {
            return chapterIndex < other.chapterIndex;
        }
        return pageIndex < other.pageIndex;
    }

    /** A text page that carries the chapter's end comment. */
    public boolean isChapterEndComment() {
        return type == CommentType.Ready && extras.text != null && !extras.text.isEmpty();
    }

    public boolean isLastPage() {
        return pageCount > 0 && pageIndex == pageCount - 1;
    }

    /** Data an ad or banner row carries over from the page it was made for. */
    public static class Payload {
        public String value;

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** Text attached to the chapter end, e.g. the author's thanks. */
    public static class Extras {
        public String text;

        public void setParam(String text) {
            this.text = text;
        }
    }
}
