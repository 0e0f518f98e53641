/*
 * Reacts to scrolling of the reader list. It keeps running up and down scroll totals, hides the
 * top bar and syncs the bottom view once a move reaches 10 px, and sends one vertical-scroll stat
 * while the visible page is the last page of its chapter. When scrolling goes idle or settles with
 * no bottom bar, or one in state 0, it records a new ScrollStateInfo and posts a
 * PendingLoadRunnable. scrollState and both distance totals are inherited fields.
 * LiteReaderView.lastScrollTime and lastStatTime are static, so every instance shares the 5 s stat
 * throttle.
 */
package app.reader.list;

import novel.reader.data.model.BookInfo;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.ConfigData2;
import com.lanmelor.LogUtil;
import com.lanmelor.PendingLoadRunnable;
import com.lanmelor.PiratedBookRepository;
import com.lanmelor.ScrollStateInfo;

import java.util.HashMap;

import app.reader.model.CommentItem;

public class ReaderScrollListener extends ScrollDistanceListener {
    public final LiteReaderView readerView;

    public ReaderScrollListener(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.scrollState = newState;
        if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)
                && (LiteReaderView.getBottomBar(this.readerView) == null
                || LiteReaderView.getBottomBar(this.readerView).state == 0)) {
            LiteReaderView.setReaderAction(this.readerView, new ScrollStateInfo());
            // Posting runs the pending-load step on a later pass of the view's handler queue, not
            // inside this callback.
            LiteReaderView.getHandler(this.readerView).post(new PendingLoadRunnable(this));
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The totals reset only on idle, so a settling fling keeps adding to the current
            // gesture's totals.
            this.upScrollDistance = 0;
            this.downScrollDistance = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
            // Moves with dy zero or negative add to upScrollDistance, which so stays zero or
            // negative, and reset the downward total; e.g. dy -5 then -3 gives -8. Downward moves
            // add to their own total without resetting the upward one.
            if (dy <= 0) {
                this.upScrollDistance += dy;
                this.downScrollDistance = 0;
            } else {
                this.downScrollDistance += dy;
            }
        }
        // Moves under 10 px on both axes leave the bars alone; e.g. dy 9 and dx 0 skip this block.
        if (LiteReaderView.getOperateBar(this.readerView) != null && (Math.abs(dy) >= 10 || Math.abs(dx) >= 10)) {
            LiteReaderActivity owner = LiteReaderView.getOperateBar(this.readerView);
            if (LiteReaderActivity.getTopBar(owner).getShowState()) {
                LiteReaderActivity.getTopBar(owner).hide();
                LiteReaderActivity.getTopBarView(owner).startAnimation(LiteReaderActivity.getTopBarAnimation(owner));
            }
            // The bottom view is updated only when both it and the top bar exist.
            if (!(LiteReaderActivity.getBottomView(owner) == null || LiteReaderActivity.getTopBar(owner) == null)) {
                BookInfo book = LiteReaderActivity.getCurrentBook(owner);
                // The bottom view follows the top bar's shown state, except that a hijacked book
                // with id "12345" always hides it.
                int visibility = View.GONE;
                if (book == null || !LiteReaderActivity.getCurrentBook(owner).hijacked) {
                    LiteReaderActivity.getBottomView(owner).setVisibility(LiteReaderActivity.getTopBar(owner).getShowState() ? View.VISIBLE : View.GONE);
                } else {
                    AdUtils.updateSpeechState();
                    if (TextUtils.equals(LiteReaderActivity.getCurrentBook(owner).bookId, "12345")) {
                        LiteReaderActivity.getBottomView(owner).setVisibility(View.GONE);
                    } else {
                        View bottomView = LiteReaderActivity.getBottomView(owner);
                        if (LiteReaderActivity.getTopBar(owner).getShowState()) {
                            visibility = View.VISIBLE;
                        }
                        bottomView.setVisibility(visibility);
                    }
                }
            }
            // Refreshes the read status after each bar update.
            LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
            if (activity != null) {
                activity.updateReadStatus();
            }
        }
        // Stamped on every scroll callback and used below as the time for the stat throttle.
        LiteReaderView.lastScrollTime = System.currentTimeMillis();
        if (LiteReaderView.getAdapter(this.readerView) != null) {
            CommentItem page = this.readerView.getCurrentTextPage();
            LiteReaderRcvAdapter adapter = LiteReaderView.getAdapter(this.readerView);
            int chapterIdx = this.readerView.getCurrentTextPageChapterIndex();
            int index = 0;
            CommentItem nextPage = null;
            CommentItem tmp = null;
            // look for the last page of the current chapter
            if (!(adapter.pages == null || chapterIdx < 0 || adapter.pages.size() == 0)) {
                while (true) {
                    if (index >= adapter.pages.size()) {
                        break;
                    }
                    CommentItem candidate = adapter.pages.get(index);
                    int nextIndex = index + 1;
                    if (nextIndex < adapter.pages.size()) {
                        nextPage = adapter.pages.get(nextIndex);
                    } else {
                        nextPage = null;
                    }
                    // A page counts as the chapter's last when it is in chapterIdx and the next
                    // page is missing or in chapterIdx + 1. E.g. pages in chapters [3, 3, 4] with
                    // chapterIdx 3 stop at index 1. A next page from any other chapter lets the
                    // loop go on.
                    if (candidate.chapterIndex == chapterIdx && (nextPage == null || nextPage.chapterIndex == chapterIdx + 1)) {
                        tmp = candidate;
                        break;
                    }
                    index = nextIndex;
                }
            }
            // Compared by reference, so the stat fires only when the current text page is that
            // same last-page object.
            if (tmp != null && page != null && page == tmp) {
                LiteReaderActivity activity2 = AdUtils.getLiteReaderActivity();
                if (activity2 != null) {
                    BookInfo book2 = activity2.getCurrentBook();
                    if (book2 != null) {
                        String zhuanma = book2.hijacked ? "novel_hijack" : "novel_encode";
                        String updown = dy > 0 ? "scrolldown" : "scrollup";
                        // Sends at most one stat per 5000 ms; e.g. last stat at 10000 and scroll
                        // at 14000 gives 4000, so none is sent.
                        if (LiteReaderView.lastScrollTime - LiteReaderView.lastStatTime > 5000) {
                            int length = page.length;
                            int charCount = AdUtils.clampChapterLength(page, length);
                            // remain is the page's total length minus what
                            // AdUtils.clampChapterLength returns for its length; it goes into the
                            // stat as a formatted string.
                            int remain = page.totalLength - charCount;
                            ConfigData2 configData = PiratedBookRepository.getInstance().piratedChapterExtra;
                            // cpid joins the extras only when the config exists and its subtitle
                            // is non-empty.
                            String cpid = "";
                            if (configData != null) {
                                cpid = configData.subtitle;
                            }
                            HashMap<String, String> ext = new HashMap<>();
                            ext.put("bookid", book2.bookId);
                            ext.put("cid", "" + page.chapterIndex);
                            if (!TextUtils.isEmpty(cpid)) {
                                ext.put("cpid", cpid);
                            }
                            BookLookup.sendStat(activity2, "1244", "vscroll", updown, "zhuanma", zhuanma, LogUtil.formatLength("", remain), ext);
                            // Stamping the stat time with the scroll time starts the next 5 s
                            // window.
                            LiteReaderView.lastStatTime = LiteReaderView.lastScrollTime;
                        }
                    }
                }
            }
        }
    }
}
