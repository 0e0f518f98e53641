package com.lanmelor;

import app.reader.model.CommentItem;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.list.LiteReaderRcvAdapter;

import java.util.List;

/**
 * A task that adds chapters to the list data and notifies the adapter.
 *
 * The chapters are inserted unless the first chapter's index is already present.
 * When the adapter is not refreshing, its follow-up updates are triggered, and
 * the listener's item is scrolled to if it is still in range.
 *
 * The list of chapters should not be empty.
 */
public class AddChaptersTask implements Runnable {

    public final List chapters;
    public final LiteReaderRcvAdapter adapter;
    public final ChapterInsertListener listener;


    public AddChaptersTask(LiteReaderRcvAdapter adapter, List chapters, ChapterInsertListener listener) {
        this.adapter = adapter;

        this.chapters = chapters;
        this.listener = listener;
    }


    /**
     * Adds a group of chapters to the list data.
     *
     * This method adds a group of chapters to the list data, notifies the adapter of the changes,
     * triggers the adapter's follow-up updates and posts a scroll to the listener's item.
     * The list of chapters should not be empty.
     *
     */
    @Override
    public void run() {
        // The whole batch is keyed by the first element's chapterIndex. An empty list throws
        // IndexOutOfBoundsException here.
        int startIndex = ((CommentItem) chapters.get(0)).chapterIndex;
        // This runs before the duplicate check, so it happens even when the task returns early
        // below.
        LiteReaderRcvAdapter.clearChapterPages(adapter,startIndex);
        // If the chapter is already present the task ends without inserting, so a batch posted
        // twice is added once.
        if (adapter.containsReadyChapter(startIndex)) {
            AppLog2.log("LiteReaderRcvAdapter", "addListData return because chapter index:" + startIndex + " is exist");
            return;
        }
        int position = adapter.findInsertIndex((CommentItem) chapters.get(0));
        AppLog2.log("LiteReaderRcvAdapter", "addListData" + position + "-" + ((CommentItem) chapters.get(0)).chapterIndex + "-" + ((CommentItem) chapters.get(0)).chapterId + "-" + chapters.size());
        // A position equal to pages.size() appends. A null page list or a position outside 0 to
        // size skips both the insertion and the scroll.
        if (adapter.pages != null && position >= 0 && position <= adapter.pages.size()) {
            adapter.pages.addAll(position, chapters);
            // The notification uses the exact start and count, so existing rows stay in place. For
            // example, 3 chapters inserted at 5 occupy positions 5 to 7.
            adapter.notifyItemRangeInserted(position, chapters.size());
            // While the adapter is refreshing, the three follow-up calls are skipped.
            if (!adapter.isRefreshing) {
                adapter.addReadExpCallback();
                adapter.insertAfterChapterReady();
                adapter.refreshPagesAsync();
            }
            if (listener != null && listener.targetItem != null) {
                int itemPosition = LiteReaderView.getAdapter(listener.owner.holder.readerView).indexOfPage(listener.targetItem);
                // The position is looked up after the insertion, so it accounts for shifted rows.
                // A negative or out-of-range result skips the scroll.
                if (itemPosition >= 0 && itemPosition < LiteReaderView.getAdapter(listener.owner.holder.readerView).getItemCount()) {
                    // The scroll is posted rather than run now, so it executes after the current
                    // message, once the inserted rows can be laid out.
                    LiteReaderView.getRecyclerView(listener.owner.holder.readerView)
                            .post(new ScrollToItemTask(listener, itemPosition));
                }
            }
        }
    }
}
