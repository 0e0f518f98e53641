package reader.core.view.text.page;

import com.lanmelor.Argb;
import com.lanmelor.BookModel;
import com.lanmelor.ChapterList;
import com.lanmelor.Hyperlink;
import com.lanmelor.PageKey;
import com.lanmelor.PageView;
import com.lanmelor.ScreenProvider;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import java.util.ArrayList;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import engine.text.page.model.item.PageItem;
import engine.text.page.model.state.ChapterLoadState;
import novel.core.model.core.model.PageRange;
import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * The text view of the page reader: the open book model and the page on screen. Without a text
 * layout engine a page is a whole chapter, so the neighbouring pages are the neighbouring
 * chapters; the subclass answers the taps and gestures.
 */
public abstract class PageCollection extends PageView {
    /** Reading time of this session in milliseconds. */
    public static long totalReadTime;

    public final ReaderController controller;
    public BookModel bookModel;
    public Book currentBook;
    public final Page pageState = new Page();
    public CommentItem currentItem;
    public boolean needsRefresh;
    /** Text of the banner over an ended preview in the dark theme. */
    public String bannerText;

    public PageCollection(ReaderController controller) {
        this.controller = controller;
    }

    /** The page on screen: chapter index, position in it and the paragraphs it shows. */
    public static class Page {
        public int index;
        public int position;
        public PageKey pageKey = new PageKey();
        public ArrayList<PageItem> items = new ArrayList<>();
    }

    public abstract ScreenProvider getScreenProvider();

    public abstract Argb resolveAreaAction(Hyperlink advice);

    public abstract boolean onScrollSmooth(int x, int y);

    public abstract int getRightMargin();

    public abstract int getColumnSpacing();

    public abstract boolean isIndicatorVisible();

    public abstract int getSpacing();

    public abstract boolean onDoubleTap(int x, int y);

    public abstract int getCurrentPageNumber();

    public abstract boolean onScrollAction(int x, int y);

    public abstract boolean onScrollTo(int x, int y);

    public abstract boolean onSingleTap(int x, int y);

    public abstract boolean onFlingAction(int x, int y, boolean isArrow);

    public abstract ZLFile getCurrentFile();

    public abstract int getTotalPages();

    public abstract Argb getTapTarget();

    public void setBookModel(BookModel model) {
        this.bookModel = model;
        this.currentBook = controller == null ? null : controller.currentBook;
        pageState.index = 0;
        pageState.position = 0;
        pageState.pageKey = new PageKey();
        pageState.items.clear();
        currentItem = null;
    }

    /** A loaded page of the scroll reader: it becomes the page on screen when it is of the current chapter. */
    public void addItem(CommentItem item) {
        if (item.chapterIndex == pageState.index) {
            currentItem = item;
        }
    }

    /** Lays out item's page from start; a chapter is one page, so the page ends at the chapter end. */
    public void fillPage(CommentItem item, PageKey start, PageKey end) {
        end.moveTo(start);
        end.chapterIndex = item.chapterIndex;
        end.endOfChapter = true;
    }

    public boolean isActive() {
        return bookModel != null;
    }

    public void clearTouchState() {
        scrolling = false;
    }

    /** Moves the page to a chapter and a position string "paragraph:element:char". */
    public void updatePosition(int chapterIndex, String offset) {
        pageState.index = chapterIndex;
        pageState.pageKey = new PageKey();
        pageState.pageKey.chapterIndex = chapterIndex;
        pageState.pageKey.offset = offset;
        pageState.position = 0;
        currentItem = null;
        needsRefresh = true;
    }

    public void notifyChapter(int chapterIndex, String offset) {
        updatePosition(chapterIndex, offset);
    }

    public void applyChapterOffset(int chapterIndex, String offset) {
        updatePosition(chapterIndex, offset);
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /** Forgets the page on screen; the next draw builds it again. */
    public void reset() {
        currentItem = null;
        pageState.items.clear();
        needsRefresh = true;
    }

    public void refreshCollection(Object reason) {
        reset();
    }

    public final int getChapterCount() {
        ChapterList list = bookModel == null ? null : bookModel.bookDirectory;
        return list == null ? 0 : list.chapterList.size();
    }

    public boolean canMove(ChapterPosition position) {
        if (position == ChapterPosition.next || position == ChapterPosition.more_next) {
            return pageState.index + 1 < getChapterCount();
        }
        if (position == ChapterPosition.previous || position == ChapterPosition.more_previous) {
            return pageState.index > 0;
        }
        return isActive();
    }

    /** The page in a slot around the one on screen, null past either end of the book. */
    public CommentItem getItem(ChapterPosition position) {
        int chapter = pageState.index;
        switch (position) {
            case previous:
                chapter -= 1;
                break;
            case more_previous:
                chapter -= 2;
                break;
            case next:
                chapter += 1;
                break;
            case more_next:
                chapter += 2;
                break;
            default:
                if (currentItem != null) {
                    return currentItem;
                }
        }
        if (!isActive() || chapter < 0 || chapter >= getChapterCount()) {
            return null;
        }
        CommentItem item = new CommentItem();
        item.type = CommentType.Ready;
        item.chapterIndex = chapter;
        item.index = chapter;
        item.chapter = bookModel.bookDirectory.getChapter(chapter);
        item.chapterId = item.chapter == null ? null : item.chapter.chapterId;
        item.pageCount = 1;
        if (position == ChapterPosition.current) {
            currentItem = item;
        }
        return item;
    }

    @Override
    public int getPageIndex(ChapterPosition position) {
        CommentItem item = getItem(position);
        return item == null ? 0 : item.chapterIndex;
    }

    /** The load state of the chapter on screen as the book model keeps it (EMPTY without a model). */
    public ChapterLoadState getChapterState() {
        return bookModel == null ? ChapterLoadState.EMPTY : bookModel.getStyleAt(pageState.index);
    }

    /** The chapter on screen is still being prepared. */
    public boolean isBusy() {
        return getChapterState() == ChapterLoadState.PREPARING;
    }

    public boolean isLoginRequired() {
        return getChapterState() == ChapterLoadState.FAILED_LOGIN_ERROR;
    }

    public boolean isPayRequired() {
        return getChapterState() == ChapterLoadState.FAILED_PAY_ERROR;
    }

    /** The chapter on screen shows only its introduction (the free preview has ended). */
    public boolean isPreviewEnded() {
        return getChapterState() == ChapterLoadState.FAILED_INTRODUCE_ERROR;
    }

    /** The chapter on screen failed on the network, the site or otherwise: the error page reloads it. */
    public boolean isReloadNeeded() {
        ChapterLoadState state = getChapterState();
        return state == ChapterLoadState.FAILED_NETWORK_DATA_ERROR || state == ChapterLoadState.FAILED_NETWORK_SITE_ERROR
                || state == ChapterLoadState.FAILED_OTHER_ERROR;
    }

    /** The chapter on screen waits behind a login or a payment. */
    public boolean isLocked() {
        ChapterLoadState state = getChapterState();
        return state == ChapterLoadState.FAILED_LOGIN_ERROR || state == ChapterLoadState.FAILED_PAY_ERROR;
    }

    public CommentItem getCommentItem(ChapterPosition position) {
        return getItem(position);
    }

    public CommentItem getCommentItem() {
        return getItem(ChapterPosition.current);
    }

    public CommentItem getCurrentItem() {
        return getItem(ChapterPosition.current);
    }

    public int getCurrentIndex() {
        return pageState.index;
    }

    public PageKey getCurrentPageKey() {
        return pageState.pageKey;
    }

    /** The start of the next chapter, null on the last one. */
    public PageKey getNextPageKey() {
        if (!canMove(ChapterPosition.next)) {
            return null;
        }
        PageKey key = new PageKey();
        key.chapterIndex = pageState.index + 1;
        return key;
    }

    public PageRange getPageRange() {
        return new PageRange(getCurrentPageKey(), getNextPageKey());
    }

    /** The position on screen as "paragraph:element:char". */
    public String getPositionKey() {
        PageKey key = pageState.pageKey;
        return BookModel.formatPosition(key.getParagraphIndex(), key.getElementIndex(), key.getCharIndex());
    }

    public String getPageKey() {
        return pageState.index + ":" + getPositionKey();
    }

    public String getPageToken() {
        return getPageKey();
    }

    /** Characters shown around the chapter text, e.g. by the chapter-end block; none here. */
    public int getExtraLength() {
        return 0;
    }
}
