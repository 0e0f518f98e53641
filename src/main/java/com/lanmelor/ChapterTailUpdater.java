/*
 * Runnable that installs a new comment list in a PageAdapter and brings the reader view in line
 * with it, all while holding the adapter's lock so the list, its index map and the jump decision
 * change together. The installed list can grow past the snapshot it was given, because thanks and
 * end-comment items are inserted into it. It reads static state shared with other classes
 * (PageFlags.flagA, PageFlags.flagB and ShiftPageViewController.lastBackwardPosition) and clears
 * flagA and lastBackwardPosition once they have been acted on. The index map is rebuilt only after
 * the list is final, so the positions it stores match the list that notifyDataSetChanged
 * published.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.platform.android.library.AndroidLibraryHost;

/**
 * 更新页尾章节列表并刷新阅读器。
 * <p>
 * {@link #run()} 执行顺序：
 * <ol>
 *   <li>以 {@code PageAdapter.getLock(pageAdapter)} 加锁后更新 {@code PageAdapter.getChapters(pageAdapter)};</li>
 *   <li>若存在书尾感谢内容且末项为书尾结束页，则补充一条 {@code BOOK_TAIL_THANKS} 项;</li>
 *   <li>若当前处于阅读页、非缓存、未在语音播报且 {@code PageFlags.flagA}、{@code PageFlags.flagB} 均未置位，
 *       则为每个 {@code isChapterEndComment()} 的项追加一条 {@code CHAPTER_END_COMMENT};</li>
 *   <li>调用 {@code PageAdapter.notifyDataSetChanged()};</li>
 *   <li>若 {@code PageFlags.flagA} == true，调用 {@code PageFlags.setFlag(false)};</li>
 *   <li>重建 {@code PageAdapter.getChapterIndexByKey(pageAdapter)} 中 key(章节索引+":"+key) 到列表下标的映射;</li>
 *   <li>当前一项属于上一章且上一章等于 {@code ShiftPageViewController.lastBackwardPosition} 时，
 *       跳转并滚动到该位置，置 {@code ShiftPageViewController.lastBackwardPosition} 为 -1;</li>
 *   <li>刷新阅读控制器后调用 {@code PageAdapter.trackReaderLoading(pageAdapter)}。</li>
 * </ol>
 */
public class ChapterTailUpdater implements Runnable {

    /** 适配器实例 */
    public final PageAdapter pageAdapter;
    /** 新评论/章节列表快照 */
    public final CopyOnWriteArrayList newChapters;

    /**
     * When true, the run skips inserting CHAPTER_END_COMMENT items, though the list is still
     * installed and indexed.
     */
    public final boolean fromCache;

    /**
     * 构造。
     *
     * @param adapter 适配器
     * @param chapters 新评论/章节列表快照
     * @param fromCache 是否来自缓存
     */
    public ChapterTailUpdater(PageAdapter adapter, CopyOnWriteArrayList chapters, boolean fromCache) {
        this.pageAdapter = adapter;
        this.newChapters = chapters;
        this.fromCache = fromCache;
    }

    /**
     * 更新章节尾评论列表并刷新阅读器。
     */
    @Override
    public void run() {
        // 更新章节列表需在锁内进行
        synchronized (PageAdapter.getLock(pageAdapter)) {
            // The snapshot becomes the adapter's list first, and every later getChapters call in
            // this run reads it or the expanded list built below.
            PageAdapter.setChapters(pageAdapter, newChapters);
            // 末项为书尾页时追加一条感谢书页的内容
            if (!TextUtils.isEmpty(BookTailThanksManager.getInstance().getSavedContent())
                    && PageAdapter.getChapters(pageAdapter) != null
                    && PageAdapter.getChapters(pageAdapter).size() > 1) {
                // The list needs at least two items, so a one-item list never gets a thanks item;
                // the cast assumes the last element is a CommentItem.
                CommentItem endComment = (CommentItem) PageAdapter.getChapters(pageAdapter).get(PageAdapter.getChapters(pageAdapter).size() - 1);
                if (PageAdapter.checkBookEndPage(pageAdapter, endComment)) {
                    CommentItem commentItem = new CommentItem();
                    commentItem.type = CommentType.BOOK_TAIL_THANKS;
                    commentItem.chapterIndex = endComment.chapterIndex;
                    commentItem.extras.setParam(endComment.extras.text);
                    // The thanks item is appended to the installed list itself, so it ends up last
                    // and is carried into the new list if end comments are inserted below.
                    PageAdapter.getChapters(pageAdapter).add(commentItem);
                }
            }
            // 为章末评论项追加一条 CHAPTER_END_COMMENT
            // 语音播报时不做处理
            boolean readerActive = AdUtils.isReaderShowingPage();
            // Every condition must hold. A set flagA skips insertion for this run only, since it
            // is cleared after the notify below.
            if (readerActive && !fromCache && !AdUtils.isVoicePlaying() && !PageFlags.flagA
                    && !PageFlags.flagB) {
                if (PageAdapter.getChapters(pageAdapter) != null && !PageAdapter.getChapters(pageAdapter).isEmpty()) {
                    // A new list is built instead of inserting in place, so each follower lands
                    // directly after its source. Example: [A, B, C] with only B an end comment
                    // becomes [A, B, B', C]; null entries are copied but get no follower.
                    CopyOnWriteArrayList newChapters = new CopyOnWriteArrayList();
                    for (CommentItem chapter : (CopyOnWriteArrayList<CommentItem>) PageAdapter.getChapters(pageAdapter)) {
                        newChapters.add(chapter);
                        if (chapter != null && chapter.isChapterEndComment()) {
                            CommentItem commentItem = new CommentItem();
                            commentItem.type = CommentType.CHAPTER_END_COMMENT;
                            commentItem.chapterIndex = chapter.chapterIndex;
                            commentItem.chapterKey = chapter.chapterKey;
                            commentItem.extras.setParam(chapter.extras.text);
                            newChapters.add(commentItem);
                        }
                    }
                    // From here on the adapter holds the expanded list, not the snapshot given to
                    // the constructor.
                    PageAdapter.setChapters(pageAdapter, newChapters);
                }
            }
            // The notify comes after all insertions, so the view sees the final list once.
            pageAdapter.notifyDataSetChanged();

            // flagA is cleared only after it has suppressed this run's insertion; flagB is left as
            // it is.
            if (PageFlags.flagA) {
                PageFlags.setFlag(false);
            }
            // 刷新章节索引
            if (PageAdapter.getChapterIndexByKey(pageAdapter) != null) {
                // Entries from the previous list are dropped so no stale positions survive.
                PageAdapter.getChapterIndexByKey(pageAdapter).clear();
                for (CommentItem comment : (CopyOnWriteArrayList<CommentItem>) PageAdapter.getChapters(pageAdapter)) {
                    if (comment == null) {
                        continue;
                    }
                    // Items that share chapterIndex and chapterKey overwrite one another, so the
                    // map keeps the value put for the last such item; an inserted
                    // CHAPTER_END_COMMENT shares its source's key.
                    PageAdapter.getChapterIndexByKey(pageAdapter).put(comment.chapterIndex + ":" + comment.chapterKey,
                            PageAdapter.getChapters(pageAdapter).indexOf(comment));
                }
                // 前一项属于上一章时跳转到该位置
                String key = PageAdapter.getCurrentChapterIndex(pageAdapter) + ":" + PageAdapter.getCurrentChapterId(pageAdapter);
                // Nothing more happens here when the current chapter has no entry in the map.
                if (PageAdapter.getChapters(pageAdapter) != null && PageAdapter.getChapterIndexByKey(pageAdapter).get(key) != null) {
                    int curPosition = (Integer) PageAdapter.getChapterIndexByKey(pageAdapter).get(key);
                    // curPosition must be at least 2, so the earliest jump target is position 1;
                    // positions 0 and 1 never jump back.
                    if (PageAdapter.getReaderController(pageAdapter) != null && curPosition > 1) {
                        // Example: current chapter 5, previous item in chapter 4 and
                        // lastBackwardPosition 4 give a jump to curPosition - 1.
                        if (PageAdapter.getChapters(pageAdapter).get(curPosition - 1) != null
                                && ((CommentItem) PageAdapter.getChapters(pageAdapter).get(curPosition - 1)).chapterIndex == PageAdapter.getCurrentChapterIndex(pageAdapter) - 1
                                && PageAdapter.getCurrentChapterIndex(pageAdapter) - 1 == ShiftPageViewController.lastBackwardPosition) {
                            // The controller jumps first. The list-view scroll goes through
                            // runOnUiThread, which runs it at once on the UI thread and posts it
                            // otherwise.
                            PageAdapter.getReaderController(pageAdapter).tryJump(curPosition - 1);
                            ShiftPageViewController controller = PageAdapter.getReaderController(pageAdapter);
                            if (controller.listView != null) {
                                Activity activity = ((AndroidLibraryHost) ZLibrary.Instance()).getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new ScrollToPositionTask(controller, curPosition - 1));
                                }
                            }
                            // The position is cleared so the same backward position cannot trigger
                            // another jump on a later run.
                            ShiftPageViewController.lastBackwardPosition = -1;
                            ZLAndroidWidget androidWidget = ShiftPageViewController.getWidget();
                            if (androidWidget != null) {
                                androidWidget.reset();
                            }
                            // The adapter's chapter reference is moved to the item that was jumped
                            // to.
                            PageAdapter.copyChapterRef(pageAdapter, (CommentItem) PageAdapter.getChapters(pageAdapter).get(curPosition - 1));
                        }
                    }
                }
            }
            // The current page is refreshed on every run, whether or not a jump happened.
            if (PageAdapter.getReaderController(pageAdapter) != null) {
                PageAdapter.getReaderController(pageAdapter).refreshCurrentPage();
            }
            PageAdapter.logLoadingShown(pageAdapter);

        }

    }
}
