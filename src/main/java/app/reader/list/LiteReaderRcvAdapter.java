/*
 * Backs a RecyclerView reader list with one CopyOnWriteArrayList of CommentItem entries, mixing
 * text pages, ad pages, an operate banner, recommendation rows, loading rows and error rows.
 * getItemViewType maps each entry's CommentType to a view type and onCreateViewHolder maps that
 * number back to a holder class, so the two must stay in step. Most changes to the list are not
 * made in place: insertPage, replacePages, appendPages, refreshPages and the loading-state
 * updaters hand runnables that receive this adapter to MainHandler2.post, while the lookup helpers
 * read the list directly. Recommendation and ad filling build new entries from neighbouring pages,
 * tag them by chapter, and choose positions from the list as it stands when they run;
 * clearChapterPages is the one method that removes entries and notifies the RecyclerView itself.
 */
package app.reader.list;

import com.lanmelor.CatalogItem;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.AddChaptersTask;
import com.lanmelor.AdListener4;
import com.lanmelor.AdPageInsertAdapter;
import com.lanmelor.AppLog2;
import com.lanmelor.AppendPagesTask;
import com.lanmelor.BookDataUtils;
import com.lanmelor.BottomLoadingRunnable;
import com.lanmelor.InsertPageRunnable;
import com.lanmelor.ItemRemover;
import com.lanmelor.MainHandler2;
import com.lanmelor.NotifyItemRunnable;
import app.reader.error.NovelErrorView.ErrorRetryListener;
import com.lanmelor.ReaderController;
import com.lanmelor.PiratedBookRepository;
import com.lanmelor.RefreshCallback;
import com.lanmelor.RefreshPagesRunnable;
import com.lanmelor.RemoveItemRunnable;
import com.lanmelor.ReplacePagesRunnable;
import com.lanmelor.StringUtils3;
import com.lanmelor.TopErrorRunnable;
import com.lanmelor.TopLoadingRunnable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.list.holder.AdDataViewHolder;
import app.reader.list.holder.AdViewHolder;
import app.reader.list.holder.BaseViewHolder;
import app.reader.list.holder.ErrorViewHolder;
import app.reader.list.holder.LoadingViewHolder;
import app.reader.list.holder.RecommendViewHolder;
import app.reader.list.holder.TextPageViewHolder;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;

public class LiteReaderRcvAdapter extends RecyclerView.Adapter implements AdListener4 {

    private static final String TAG = "LiteReaderRcvAdapter";
    /**
     * View-type ids that getItemViewType returns as the same literal numbers; type 4, used for
     * every CommentType not listed there, has no constant and ends in an ErrorViewHolder in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_PAGE = 2;
    private static final int VIEW_TYPE_AD = 3;
    private static final int VIEW_TYPE_OPERATE_BANNER = 5;
    private static final int VIEW_TYPE_BOOKS_RECOMMEND = 6;
    private static final int VIEW_TYPE_LOADING = 7;
    public boolean isRefreshing = false;
    /**
     * Set to true each time onCreateViewHolder runs; nothing in this class sets it back to false.
     */
    public boolean hasPendingLoad;
    public int bookRecommendCount = 3;
    /**
     * Number of rows insertChapterRecommendItems adds; insertBookRecommendItems uses a fixed three
     * instead.
     */
    public int chapterRecommendCount = 1;
    /**
     * The single source for position lookups and getItemCount; as a CopyOnWriteArrayList its
     * for-each loops walk a snapshot and do not throw if a posted runnable changes the list
     * meanwhile.
     */
    public CopyOnWriteArrayList<CommentItem> pages = new CopyOnWriteArrayList<>();
    public LiteReaderView.AdapterListener readerCallback;
    /**
     * Handed to every ErrorViewHolder at bind time so that holder's retry action reaches this
     * listener.
     */
    public ErrorRetryListener pageListener;
    /**
     * Reusable loading rows: the loading-state updaters create each lazily once, then keep the
     * same instance and only change its type and chapterIndex.
     */
    public CommentItem topLoadingItem;
    public CommentItem bottomLoadingItem;

    public LiteReaderRcvAdapter() {
    }

    /**
     * Returns the position of the first entry of chapterIndex whose chapterId equals chapterId,
     * skipping AD entries but not entries of any other type; -1 when nothing matches or the list
     * is empty. Entries with a null chapterId never match.
     */
    public int findPageIndex(int chapterIndex, String chapterId) {
        if (pages != null && pages.size() > 0) {
            for (int index = 0; index < pages.size(); index++) {
                CommentItem page = pages.get(index);
                if (page != null && page.chapterIndex == chapterIndex &&
                        page.chapterId != null && page.chapterId.equals(chapterId) &&
                        page.type != CommentType.AD) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Linear search for the first element equal to value after unboxing; -1 for a null or empty
     * list or when the value is absent.
     */
    public final int indexOfInteger(List<Integer> list, int value) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (value == list.get(i).intValue()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Places a new page by the isBefore ordering: 0 when the list is empty or the page precedes
     * the first entry, size() when the last entry precedes it, otherwise the slot inside the first
     * neighbouring pair that brackets it. Returns -1 for null, for a page containsPage already
     * finds, and when no pair brackets it. Example: entries A, C with A before B before C give B
     * the index 1.
     */
    public final int findInsertIndex(CommentItem page) {
        if (page == null) return -1;
        if (this.containsPage(page)) return -1;
        if (this.pages == null || this.pages.size() == 0) return 0;
        CommentItem currentPage;
        CommentItem nextPage;
        if (page.isBefore(this.pages.get(0))) {
            return 0;
        } else if (this.pages.get(this.pages.size() - 1).isBefore(page)) {
            return this.pages.size();
        } else {
            for (int index = 0; index < this.pages.size() - 1; index++) {
                currentPage = this.pages.get(index);
                nextPage = this.pages.get(index + 1);
                if (currentPage.isBefore(page) && page.isBefore(nextPage)) {
                    return index + 1;
                }
            }
        }
        return -1;
    }

    /**
     * Bounds-checked get that yields null instead of throwing for a negative or too large index.
     */
    public CommentItem getPageAt(int index) {
        if (this.pages == null || index < 0 || index >= this.pages.size()) {
            return null;
        }
        return this.pages.get(index);
    }

    /**
     * True only for the final position; false on an empty list.
     */
    public boolean isLastPage(int index) {
        if (this.pages == null || this.pages.size() == 0) {
            return false;
        }
        return index == this.pages.size() - 1;
    }

    /**
     * Used by the recommendation inserters to decide whether a page may get book recommendations:
     * false whenever the pirated-website read-experience flag is on, otherwise true only for a
     * Ready page whose chapter BookDataUtils reports as available. The page must be non-null
     * because its type is read without a check.
     */
    public final boolean isPageDisplayable(CommentItem page) {
        if (PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            return false;
        }
        if (page.type == CommentType.Ready) {
            if (BookDataUtils.isChapterAvailable(page.chapterIndex)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The cast assumes every holder from onCreateViewHolder extends BaseViewHolder. Error holders
     * get pageListener only when it is set, so with a null listener a recycled holder keeps
     * whatever listener it had before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        StringUtils3.logValue("onBindViewHolder", i, TAG);
        holder.bind((CommentItem) pages.get(i), i);
        if (holder instanceof ErrorViewHolder && this.pageListener != null) {
            ((ErrorViewHolder) holder).retryListener = this.pageListener;
        }
    }

    /**
     * Type 2 becomes a text page; any number other than 2, 3, 5, 6 or 7, which from
     * getItemViewType means 4, becomes an ErrorViewHolder built with the current pirated
     * read-experience flag.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        StringUtils3.logValue("onCreateViewHolder", i, TAG);
        hasPendingLoad = true;
        if (i != VIEW_TYPE_PAGE) {
            if (i == VIEW_TYPE_AD)
                return new AdViewHolder(viewGroup);
            if (i == VIEW_TYPE_OPERATE_BANNER)
                return new AdDataViewHolder(viewGroup);
            if (i == VIEW_TYPE_BOOKS_RECOMMEND)
                return new RecommendViewHolder(viewGroup);
            if (i == VIEW_TYPE_LOADING)
                return new LoadingViewHolder(viewGroup);
            hasPendingLoad = true;
            return new ErrorViewHolder(viewGroup, PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp());
        }
        return new TextPageViewHolder(viewGroup);
    }

    /**
     * Returns the entry at the last visible position BookLookup reports, or null when the view is
     * absent or that position is negative or past the end of the list.
     */
    public CommentItem getCurrentPage(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        int index = BookLookup.getLastVisiblePosition(recyclerView.getLayoutManager());
        if (this.pages != null && this.pages.size() > 0 && index >= 0 && index < this.pages.size()) {
            return (CommentItem) this.pages.get(index);
        }
        return null;
    }

    /**
     * Same as getCurrentPage, but the position comes from BookLookup.getLayoutManagerPosition
     * rather than the last visible one.
     */
    public CommentItem getVisiblePage(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        int index = BookLookup.getLayoutManagerPosition(recyclerView.getLayoutManager());
        if (this.pages != null && this.pages.size() > 0 && index >= 0 && index < this.pages.size()) {
            return (CommentItem) this.pages.get(index);
        }
        return null;
    }

    /**
     * Finds the Ready page ending a chapter: it looks for an entry of chapterIndex followed by the
     * end of the list or by an entry of chapterIndex + 1, returns it when Ready, and otherwise
     * walks back to the nearest Ready entry of that chapter. Example: chapters [3, 3 (Ready), 3
     * (AD), 4] and chapterIndex 3 match at index 2, which is not Ready, so index 1 is returned.
     * When the following entry belongs to another chapter, such as chapterIndex + 2, no boundary
     * is found there.
     */
    public CommentItem getReadyPageOfChapter(int chapterIndex) {
        if (this.pages == null || chapterIndex < 0 || this.pages.size() == 0) {
            return null;
        }
        CommentItem currentPage;
        CommentItem nextPage;
        for (int pageIndex = 0; pageIndex < this.pages.size(); pageIndex++) {
            currentPage = this.pages.get(pageIndex);
            if (pageIndex + 1 < this.pages.size()) {
                nextPage = this.pages.get(pageIndex + 1);
            } else {
                nextPage = null;
            }
            // currentPage is the last page of the requested chapter
            if (currentPage.chapterIndex == chapterIndex && (nextPage == null || nextPage.chapterIndex == chapterIndex + 1)) {
                if (currentPage.type == CommentType.Ready) {
                    return currentPage;
                } else {
                    for (int backIndex = pageIndex; backIndex >= 0; backIndex--) {
                        CommentItem previousPage = this.pages.get(backIndex);
                        if (previousPage != null && previousPage.type == CommentType.Ready
                                && previousPage.chapterIndex == chapterIndex) {
                            return previousPage;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * There is at most one banner, because no banner is inserted while an OPERATE_BANNER entry is
     * already in the list.
     */
    public final void insertOperateBanner() {
        // The banner is filed under chapter 0 and is always placed at position 0.
        CommentItem page = new CommentItem();
        page.chapterIndex = 0;
        page.type = CommentType.OPERATE_BANNER;
        if (!containsOperateBanner()) {
            insertPage(0, page, false);

            // The listener is notified through its own post, issued after the insertion has been
            // posted.
            if (this.readerCallback != null) {
                MainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        LiteReaderRcvAdapter.this.readerCallback.onOperateBannerInserted();
                    }
                });
            }
        }
    }

    /**
     * True if any entry is an OPERATE_BANNER, whatever its chapter.
     */
    private boolean containsOperateBanner() {
        if (this.pages == null) return false;
        for (CommentItem item : this.pages) {
            if (item != null && item.type == CommentType.OPERATE_BANNER) return true;
        }
        return false;
    }

    /**
     * Returns the first position where chapterIndex, type and a non-null equal chapterId all
     * match; -1 otherwise. Distinct CommentItem objects that agree on these three values count as
     * the same page.
     */
    public int indexOfPage(CommentItem page) {
        if (page == null) return -1;
        int chapterIndex = page.chapterIndex;
        String chapterId = page.chapterId;
        CommentType type = page.type;

        if (this.pages != null && this.pages.size() > 0) {
            for (int index = 0; index < this.pages.size(); index++) {
                CommentItem currentPage = this.pages.get(index);
                if (currentPage != null && currentPage.chapterIndex == chapterIndex &&
                        currentPage.chapterId != null && currentPage.chapterId.equals(chapterId) &&
                        currentPage.type == type) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * This and insertAfterChapterReady both ask PiratedBookRepository for the pirated chapter
     * extra and differ in the callback object built around this adapter.
     */
    public void addReadExpCallback() {
        PiratedBookRepository.getInstance().getPiratedChapterExtra(new AdPageInsertAdapter(this));
    }

    public void refreshPagesAsync() {
        MainHandler2.post(new RefreshPagesRunnable(this));
    }

    public void insertAfterChapterReady() {
        // Without a Ready page of chapter 0 the call only logs, so no request is made until the
        // first chapter is in the list.
        if (!containsReadyChapter(0)) {
            AppLog2.log(TAG, "adapterInsertOperateBannerPage but first chapter is not exist");
        } else {
            PiratedBookRepository.getInstance().getPiratedChapterExtra(new ReaderController(this));
        }
    }

    /**
     * Builds the shared prefix of recommendation tags: the catalog chapterId for the page's
     * chapter, or NOGID when there is none, then "--", then trans or priated by the
     * read-experience flag, then "--". Example: chapter id c9 with the flag off gives
     * c9--priated--. Each call returns a new buffer.
     */
    public final StringBuffer buildPageTagPrefix(CommentItem page) {
        CatalogItem chapter = AdUtils.getChapterAt(page.chapterIndex);
        StringBuffer pageTagPrefix = new StringBuffer();
        String chapterId = chapter != null && !TextUtils.isEmpty(chapter.chapterId) ? chapter.chapterId : "NOGID";
        pageTagPrefix.append(chapterId).append("--");
        if (PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            pageTagPrefix.append("trans");
        } else {
            pageTagPrefix.append("priated");
        }

        pageTagPrefix.append("--");
        return pageTagPrefix;
    }

    /**
     * Does not change pages itself: a null page is dropped and anything else is posted as an
     * InsertPageRunnable with the target index and the notifyDataChanged flag.
     */
    public void insertPage(int index, CommentItem page, boolean notifyDataChanged) {
        if (page != null)
            MainHandler2.post(new InsertPageRunnable(this, page, index, notifyDataChanged));
    }

    /**
     * Inserts an ad page every {@code adInsertPageNum} pages, walking backwards from the first
     * existing ad page and forwards from the last one.
     */
    public final void fillAdPages(final int adInsertPageNum) {
        StringUtils3.logValue("fillAdPage:", adInsertPageNum, TAG);
        // A spacing of zero or less inserts nothing and posts no onAdPagesFilled.
        if (adInsertPageNum <= 0) return;

        MainHandler2.post(new Runnable() {
            @Override
            public void run() {
                // The list is read again inside the post, since it may have changed after the call
                // was made.
                if (LiteReaderRcvAdapter.this.pages == null || LiteReaderRcvAdapter.this.pages.size() == 0) return;

                int endAdPagePos;
                int firstAdPagePos;
                // Find the first and last existing AD entries; each stays -1 when there is none,
                // and the Math.max below turns -1 into 0.
                firstAdPagePos = -1;
                if (LiteReaderRcvAdapter.this.pages != null && LiteReaderRcvAdapter.this.pages.size() != 0) {
                    int index = 0;
                    while (true) {
                        if (index >= LiteReaderRcvAdapter.this.pages.size()) {
                            break;
                        } else if (((CommentItem) LiteReaderRcvAdapter.this.pages.get(index)).type == CommentType.AD) {
                            firstAdPagePos = index;
                            break;
                        } else index++;
                    }
                    StringUtils3.logValue("getFirstAdPagePos:", firstAdPagePos, TAG);
                }

                endAdPagePos = -1;
                if (LiteReaderRcvAdapter.this.pages != null && LiteReaderRcvAdapter.this.pages.size() != 0) {
                    for (int index = LiteReaderRcvAdapter.this.pages.size() - 1; index >= 0; index--) {
                        if (((CommentItem) LiteReaderRcvAdapter.this.pages.get(index)).type == CommentType.AD) {
                            endAdPagePos = index;
                            break;
                        }
                    }
                    StringUtils3.logValue("getEndAdPagePos:", endAdPagePos, TAG);
                }

                // With no ad at all both anchors become 0: the backward pass is skipped because 0
                // is not greater than adInsertPageNum, and the forward pass starts at
                // adInsertPageNum.
                int firstStartPos = Math.max(0, firstAdPagePos);
                int endStartPos = Math.max(0, endAdPagePos);
                int index;
                int totoalPos;
                CommentItem commentItem;
                CommentItem item;

                int preSpaceNum;
                // Backward pass: slots are adInsertPageNum + 1 apart, going down from the first
                // ad. Example: adInsertPageNum 3 and the first ad at 10 visit 7 and 3, then stop
                // at -1. A slot within the first adInsertPageNum positions whose page is in
                // chapter 0 is skipped, so with the first ad at 9, slot 2 is left alone when it
                // holds chapter 0.
                if (firstStartPos > adInsertPageNum) {
                    for (int i = firstStartPos - adInsertPageNum; i >= 0; i -= adInsertPageNum + 1) {
                        if (i < LiteReaderRcvAdapter.this.pages.size()) {
                            commentItem = (CommentItem) LiteReaderRcvAdapter.this.pages.get(i);
                            if (commentItem.chapterIndex == 0 && i < adInsertPageNum) {
                                continue;
                            } else {
                                preSpaceNum = 0;
                                // Recommendation rows in the window starting at the slot move the
                                // ad up by their count, e.g. slot 7 with two BOOKS_RECOMMEND
                                // entries among 7 to 9 inserts at 5.
                                for (index = 0; index < adInsertPageNum; index++) {
                                    totoalPos = i + index;
                                    if (totoalPos >= 0 && totoalPos < LiteReaderRcvAdapter.this.pages.size()) {
                                        item = (CommentItem) LiteReaderRcvAdapter.this.pages.get(totoalPos);
                                        if (item != null && item.type == CommentType.BOOKS_RECOMMEND) {
                                            ++preSpaceNum;
                                        }
                                    }
                                }
                                CommentItem adPage = LiteReaderRcvAdapter.this.createAdPageCopy(commentItem);
                                int finalInsertPos = i - preSpaceNum;
                                // If that shift lands on 0 but the slot's page is in a later
                                // chapter than the first entry, the ad goes to the first position
                                // whose chapterIndex is at least that chapter, so it starts its
                                // own chapter instead of heading the list.
                                if (commentItem.chapterIndex > ((CommentItem) LiteReaderRcvAdapter.this.pages.get(0)).chapterIndex && finalInsertPos == 0) {
                                    for (index = 0; index < LiteReaderRcvAdapter.this.pages.size(); ++index) {
                                        if (commentItem.chapterIndex <= ((CommentItem) LiteReaderRcvAdapter.this.pages.get(index)).chapterIndex) {
                                            finalInsertPos = index;
                                            break;
                                        }
                                    }
                                }

                                if (finalInsertPos >= 0) {
                                    StringUtils3.logValue("add adpage firstRange:", i, LiteReaderRcvAdapter.TAG);
                                    LiteReaderRcvAdapter.this.insertPage(finalInsertPos, adPage, true);
                                }
                            }
                        }
                    }
                }

                // Forward pass: preSpaceNum is reused here for the number of entries after the
                // last ad (or after position 0 when there is none), and the pass runs only when
                // more than adInsertPageNum entries follow.
                preSpaceNum = LiteReaderRcvAdapter.this.pages.size() - 1 - endStartPos;
                int startTop;
                if (preSpaceNum > adInsertPageNum) {
                    totoalPos = adInsertPageNum;
                    // Slots start at the last ad + adInsertPageNum and step by adInsertPageNum +
                    // 1. Example: 20 entries, the last ad at 5 and adInsertPageNum 3 give 14
                    // following entries and slots 8, 12 and 16.
                    for (index = endStartPos + totoalPos; index < LiteReaderRcvAdapter.this.pages.size(); index += adInsertPageNum + 1) {
                        if (index >= 0) {
                            commentItem = (CommentItem) LiteReaderRcvAdapter.this.pages.get(index);
                            startTop = 0;
                            // Recommendation rows among the slot and the adInsertPageNum - 1
                            // entries before it push the ad down by their count, e.g. one such row
                            // at slot 12 inserts at 13; a position past size() is dropped.
                            for (int j = 0; j < adInsertPageNum; j++) {
                                int currentPos = index - j;
                                if (currentPos >= 0 && currentPos < LiteReaderRcvAdapter.this.pages.size()) {
                                    CommentItem currentPageJ = (CommentItem) LiteReaderRcvAdapter.this.pages.get(currentPos);
                                    if (currentPageJ != null && currentPageJ.type == CommentType.BOOKS_RECOMMEND) {
                                        ++startTop;
                                    }
                                }
                            }

                            // Each ad copies chapter, chapterId and payload value from the entry
                            // at its slot, not from the entry it ends up beside.
                            CommentItem adPage = LiteReaderRcvAdapter.this.createAdPageCopy(commentItem);
                            int pos = index + startTop;
                            if (pos <= LiteReaderRcvAdapter.this.pages.size()) {
                                StringUtils3.logValue("add adpage secondRange:", index, LiteReaderRcvAdapter.TAG);
                                LiteReaderRcvAdapter.this.insertPage(pos, adPage, true);
                            }
                        }
                    }
                }

                // Completion is reported by a further post, issued after both passes have posted
                // all their insertions.
                if (LiteReaderRcvAdapter.this.readerCallback != null) {
                    MainHandler2.post(new Runnable() {
                        @Override
                        public void run() {
                            LiteReaderRcvAdapter.this.readerCallback.onAdPagesFilled();
                        }
                    });
                }
            }
        });
    }

    /**
     * synchronized only covers the posting; the replacement itself happens in
     * ReplacePagesRunnable. Unlike appendPages and refreshPages, a null or empty list is passed on
     * as it is.
     */
    public synchronized void replacePages(List<CommentItem> pages) {
        MainHandler2.post(new ReplacePagesRunnable(this, pages));
    }

    /**
     * Null or empty input is ignored before anything is posted.
     */
    public synchronized void appendPages(List<CommentItem> pages) {
        if (pages == null || pages.size() == 0) return;
        MainHandler2.post(new AppendPagesTask(this, pages));
    }

    /**
     * Manages the bottom loading row: add inserts it at the end or turns an error row back into
     * loading, error marks a present row as failed, remove posts its removal. Nothing happens on
     * an empty list, so this method never makes the row the only entry.
     */
    public void updateBottomLoadingState(LoadAction action) {
        if (pages == null || pages.size() == 0) return;
        Runnable task = null;

        if (action == LoadAction.add) {
            CommentItem lastPage = pages.get(pages.size() - 1);
            if (bottomLoadingItem == null) {
                bottomLoadingItem = new CommentItem();
                bottomLoadingItem.type = CommentType.LOADING_BOTTOM;
            }
            // The row always takes the last page's chapterIndex, even when it is already in the
            // list.
            bottomLoadingItem.chapterIndex = lastPage.chapterIndex;
            // Not present: insert at the current end without a full data-change notification.
            // Present in error state: switch back to loading and let BottomLoadingRunnable refresh
            // it. Present and already loading: nothing to do.
            if (!pages.contains(bottomLoadingItem)) {
                bottomLoadingItem.type = CommentType.LOADING_BOTTOM;
                insertPage(pages.size(), bottomLoadingItem, false);
                return;
            } else if (bottomLoadingItem.type == CommentType.LOADING_BOTTOM_ERROR) {
                bottomLoadingItem.type = CommentType.LOADING_BOTTOM;
                task = new BottomLoadingRunnable(this);
            } else {
                return;
            }
        } else if (action == LoadAction.error) {
            // The error and remove actions only act on a row that is in the list now; otherwise
            // they log and return.
            if (bottomLoadingItem != null && pages.contains(bottomLoadingItem)) {
                bottomLoadingItem.type = CommentType.LOADING_BOTTOM_ERROR;
                task = new NotifyItemRunnable(this);
            } else {
                AppLog2.log(TAG, "not container bottom loading");
                return;
            }
        } else if (action == LoadAction.remove) {
            if (bottomLoadingItem != null && pages.contains(bottomLoadingItem)) {
                task = new ItemRemover((LiteReaderRcvAdapter) this);
            } else {
                AppLog2.log(TAG, "add loading up item, but contained already");
                return;
            }
        } else {
            return;
        }

        MainHandler2.post(task);
    }

    /**
     * The parameter pages shadows the field: pages.size() and pages.get read the argument list,
     * while this.pages and the helpers read the adapter list. index picks an entry of the argument
     * list, and that entry's adapter position + 1 is the insertion point.
     */
    public final void insertPageAfterIndex(List<CommentItem> pages, int index) {
        CommentItem currentPage;
        CommentItem readyPage;
        if (index < 0) {
            return;
        }
        if (index >= pages.size()) {
            return;
        }
        currentPage = (CommentItem) pages.get(index);
        // An entry missing from the adapter makes indexOfPage return -1, so the insertion point
        // becomes 0.
        int insertIndex = indexOfPage(currentPage) + 1;
        // Inside the list the following entry must be a Ready page; book recommendations go there
        // only when the entry is the last of the argument list and displayable, otherwise chapter
        // recommendations are added.
        if (insertIndex >= 0 && insertIndex < this.pages.size()) {
            if ((readyPage = getPageAt(insertIndex)) == null || readyPage.type != CommentType.Ready) {
                return;
            }
            if (index == pages.size() - 1 && isPageDisplayable(currentPage)) {
                insertBookRecommendItems(insertIndex, currentPage);
                return;
            }
        } else if (insertIndex == this.pages.size()) {
            if (isPageDisplayable(currentPage)) {
                insertBookRecommendItems(insertIndex, currentPage);
                return;
            }
        } else {
            return;
        }

        insertChapterRecommendItems(insertIndex, currentPage);
    }

    /**
     * Checks the item that StringUtils3.getItem returns for position 1 of the list; false for a
     * null or empty list or when that item is null.
     */
    public final boolean isFirstPageLoadable(List<CommentItem> list) {
        CommentItem item = null;
        if (list != null && list.size() != 0 && (item = (CommentItem) StringUtils3.getItem(list, 1)) != null) {
            return isPageDisplayable(item);
        }
        return false;
    }

    public void refreshPages(List<CommentItem> pages, RefreshCallback callback) {
        if (pages == null || pages.size() == 0) return;
        // Posts an AddChaptersTask carrying the callback; null or empty input was already turned
        // away.
        MainHandler2.post(new AddChaptersTask(this, pages, callback));
    }

    /**
     * A null source still yields an AD entry, only without chapter data or payload.
     */
    public final CommentItem createAdPageCopy(CommentItem page) {
        CommentItem commentItem = new CommentItem();
        if (page != null) {
            commentItem.chapterIndex = page.chapterIndex;
            commentItem.chapterId = page.chapterId;
            commentItem.payload.setValue(page.payload.value);
        }
        commentItem.type = CommentType.AD;
        return commentItem;
    }

    /**
     * Mirror of updateBottomLoadingState for the row at position 0: it takes the first page's
     * chapterIndex, is inserted with a full data-change notification, and uses TopLoadingRunnable,
     * TopErrorRunnable and RemoveItemRunnable when the row is already present.
     */
    public void updateTopLoadingState(LoadAction action) {
        if (pages == null || pages.size() == 0) return;
        Runnable runnable = null;
        if (action == LoadAction.add) {
            CommentItem item = (CommentItem) pages.get(0);
            if (topLoadingItem == null) {
                topLoadingItem = new CommentItem();
                topLoadingItem.type = CommentType.LOADING_TOP;
            }
            topLoadingItem.chapterIndex = item.chapterIndex;
            if (!pages.contains(topLoadingItem)) {
                topLoadingItem.type = CommentType.LOADING_TOP;
                insertPage(0, topLoadingItem, true);
                return;
            } else if (topLoadingItem.type == CommentType.LOADING_TOP_ERROR) {
                // The runnable is created before the type changes, but it is only posted at the
                // end, after the change.
                runnable = new TopLoadingRunnable(this);
                topLoadingItem.type = CommentType.LOADING_TOP;
            } else {
                return;
            }
        } else if (action == LoadAction.error) {
            if (topLoadingItem != null && pages.contains(topLoadingItem)) {
                runnable = new TopErrorRunnable(this);
                topLoadingItem.type = CommentType.LOADING_TOP_ERROR;
            } else {
                return;
            }
        } else if (action == LoadAction.remove) {
            if (topLoadingItem != null && pages.contains(topLoadingItem)) {
                runnable = new RemoveItemRunnable(this);
            } else {
                return;
            }
        } else {
            return;
        }

        MainHandler2.post(runnable);
    }

    /**
     * True as soon as one Ready entry of the chapter is found; that match is also logged.
     */
    public final boolean containsReadyChapter(int chapterIndex) {
        if (this.pages != null && this.pages.size() != 0) {
            for (CommentItem page : this.pages) {
                if (page.chapterIndex == chapterIndex && page.type == CommentType.Ready) {
                    AppLog2.log(TAG, StringUtils3.buildMessage("containsChapter chapterindex:",
                            chapterIndex, "chapter datastate:").append(page.type).toString());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds exactly three BOOKS_RECOMMEND rows at index, index + 1 and index + 2, tagged TOP_BOOK,
     * MIDDLE_ITEM and BOTTOM_ITEM after the prefix. All three share the page's chapterIndex,
     * chapterId and type, so containsPage and indexOfPage treat them as the same page.
     */
    public final void insertBookRecommendItems(int index, CommentItem page) {
        for (int i = 0; i < 3; i++) {
            // Rebuilt for each row so every suffix goes onto a fresh prefix, giving
            // c9--priated--TOP_BOOK rather than a string that keeps growing.
            StringBuffer pageTagPrefix = buildPageTagPrefix(page);
            int chapterIndex = page.chapterIndex;
            String chapterId = page.chapterId;
            CommentItem item = new CommentItem();
            item.chapterIndex = chapterIndex;
            item.type = CommentType.BOOKS_RECOMMEND;
            item.chapterId = chapterId;
            if (i == 0) {
                item.pageTag = pageTagPrefix.append("TOP_BOOK").toString();
            } else if (i == 1) {
                item.pageTag = pageTagPrefix.append("MIDDLE_ITEM").toString();
            } else if (i == 2) {
                item.pageTag = pageTagPrefix.append("BOTTOM_ITEM").toString();
            }
            insertPage(index, item, false);
            ++index;
        }
    }

    /**
     * True when the last visible position BookLookup reports is the final index; false for an
     * empty list or a null layout manager.
     */
    public boolean isLastItemVisible(LinearLayoutManager layoutManager) {
        if (this.pages == null || this.pages.size() == 0 || layoutManager == null) {
            return false;
        }
        if (BookLookup.getLastVisiblePosition(layoutManager) == this.pages.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * The match findInsertIndex uses against duplicates: same chapterIndex, same type and an equal
     * non-null chapterId; entries with a null chapterId never match.
     */
    public final boolean containsPage(CommentItem item) {
        if (pages != null && pages.size() != 0 && item != null) {
            for (CommentItem commentItem : pages) {
                if (commentItem.chapterIndex == item.chapterIndex &&
                        commentItem.chapterId != null && commentItem.chapterId.equals(item.chapterId) &&
                        commentItem.type == item.type) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Adds book recommendation pages after each displayable page of the list, starting after
     * {@code index} (or at the first entry when {@code index} is 0).
     */
    public static void insertReadyPages(LiteReaderRcvAdapter adapter, List list, int index) {
        if (adapter.pages != null && adapter.pages.size() != 0) {
            // An index of 0 starts the scan at the first list entry; any other index starts at
            // index + 1, skipping the entry at index itself. Example: index 2 first looks at list
            // position 3.
            for (int index2 = index != 0 ? index : index - 1; index2 + 1 < list.size(); index2++) {
                CommentItem currentPage = (CommentItem) list.get(index2 + 1);
                if (currentPage != null && adapter.isPageDisplayable(currentPage)) {
                    int indexOfPage = adapter.indexOfPage(currentPage);
                    // Rows are only added at the end of the adapter list: right after the entry
                    // when it is last, or after a trailing AD that directly follows it. Example:
                    // 10 entries with the page at 8 and an AD at 9 insert at 10; a page at 8
                    // followed by anything else is skipped.
                    if (indexOfPage < adapter.pages.size() - 1) {
                        int nextIndex = indexOfPage + 1;
                        if (nextIndex != adapter.pages.size() - 1) {
                            continue;
                        }
                        CommentItem nextPage = adapter.pages.get(nextIndex);
                        if (nextPage == null || nextPage.type != CommentType.AD) {
                            continue;
                        }
                        indexOfPage += 2;
                    } else {
                        indexOfPage++;
                    }
                    adapter.insertBookRecommendItems(indexOfPage, currentPage);
                }
            }
        }
    }

    public static void clearChapterPages(LiteReaderRcvAdapter adapter, int chapterIndex) {
        // Unlike the other mutators this removes entries at once and calls notifyItemRemoved for
        // each, so it must run on the main thread as RecyclerView requires. UNSHELVE,
        // filtered-title, AD, banner and recommendation entries go only for the given chapter;
        // failed, loading and loading-error rows go for every chapter, and since Empty is in both
        // checks, Empty entries of any chapter go as well.
        if (adapter.pages == null || adapter.pages.size() == 0 || chapterIndex < 0) {
            return;
        }
        for (int index = 0; index < adapter.pages.size(); index++) {
            CommentItem page = adapter.pages.get(index);
            if (page != null && page.chapterIndex == chapterIndex &&
                    (page.type == CommentType.UNSHELVE || page.type == CommentType.CHAPTER_TITLE_HAS_FILTER || page.type == CommentType.AD
                            || page.type == CommentType.OPERATE_BANNER || page.type == CommentType.BOOKS_RECOMMEND
                            || page.type == CommentType.Empty)) {
                AppLog2.log(TAG, "clearChapterNoContentPage: chapterIndex:" + chapterIndex + "pageIndex:" + index);
                adapter.pages.remove(index);
                adapter.notifyItemRemoved(index);
                // Step back so the entry that shifted into this position is checked too.
                index--;
            } else if (page != null && (page.type == CommentType.Failed_Data || page.type == CommentType.Empty
                    || page.type == CommentType.LOADING_TOP || page.type == CommentType.LOADING_BOTTOM
                    || page.type == CommentType.LOADING_TOP_ERROR || page.type == CommentType.LOADING_BOTTOM_ERROR)) {
                adapter.pages.remove(index);
                adapter.notifyItemRemoved(index);
                index--;
            }
        }
    }

    /**
     * Adds chapterRecommendCount rows: the first is TOP_CHAPTER, the last BOTTOM_ITEM, and rows in
     * between are MIDDLE_ITEM only when there are more than two. A count of 1 gives a single
     * TOP_CHAPTER row, 2 gives TOP_CHAPTER then BOTTOM_ITEM, and 0 adds nothing.
     */
    public final void insertChapterRecommendItems(int index, CommentItem page) {
        for (int i = 0; i < this.chapterRecommendCount; i++) {
            StringBuffer pageTagPrefix = buildPageTagPrefix(page);
            int chapterIndex = page.chapterIndex;
            String chapterId = page.chapterId;
            CommentItem item = new CommentItem();
            item.chapterIndex = chapterIndex;
            item.type = CommentType.BOOKS_RECOMMEND;
            item.chapterId = chapterId;
            if (i == 0) {
                item.pageTag = pageTagPrefix.append("TOP_CHAPTER").toString();
            } else if (i > 0 && this.chapterRecommendCount > 2 && i < this.chapterRecommendCount - 1) {
                item.pageTag = pageTagPrefix.append("MIDDLE_ITEM").toString();
            } else if (i == this.chapterRecommendCount - 1) {
                item.pageTag = pageTagPrefix.append("BOTTOM_ITEM").toString();
            }
            insertPage(index, item, false);
            ++index;
        }
    }

    @Override
    public int getItemCount() {
        // Zero when pages is null.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The numbers returned here must match the cases in onCreateViewHolder; all four loading
        // variants, failed or not, share LoadingViewHolder, and every other type, such as
        // Failed_Data or Empty, returns 4 and is shown as an error holder.
        CommentItem item = pages.get(i);
        AppLog2.log(TAG, StringUtils3.newBuilder("getItemViewType").append(item.type).append("-").append(item.readType).toString());
        if (item.type == CommentType.Ready) {
            return 2;
        } else if (item.type == CommentType.AD) {
            return 3;
        } else if (item.type == CommentType.OPERATE_BANNER) {
            return 5;
        } else if (item.type == CommentType.BOOKS_RECOMMEND) {
            return 6;
        } else if (item.type == CommentType.LOADING_TOP || item.type == CommentType.LOADING_BOTTOM ||
                item.type == CommentType.LOADING_BOTTOM_ERROR || item.type == CommentType.LOADING_TOP_ERROR) {
            return 7;
        } else {
            return 4;
        }
    }
}
