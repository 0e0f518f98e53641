/*
 * Runs a check on the current reading page for the presenter at the stored position. It marks
 * whether the page has text, refreshes the item view the first time, and either marks the comments
 * finished or advances the presenter through a rebuilt page key. Finally it shows or prefetches
 * the page at that position.
 */
package com.lanmelor;

import android.text.TextUtils;

public class CommentCheckTask implements Runnable {
    public final CommentPresenter presenter;
    public final int position;

    public CommentCheckTask(CommentPresenter commentPresenter, int position) {
        presenter = commentPresenter;
        this.position = position;
    }

    @Override
    public void run() {
        // Does nothing unless a page is current and MathUtils.isCurrentBook() holds.
        if (presenter.currentPage != null && MathUtils.isCurrentBook()) {
            if (presenter.hasText(presenter.currentPage.text)) {
                presenter.pending = true;
                // started is set before the refresh, so refreshItemView runs only the first time a
                // page with text is seen.
                if (!presenter.started) {
                    presenter.started = true;
                    ReaderApp.getInstance().refreshItemView();
                }

                if (!presenter.finished) {
                    // Finished means the current page is at or past the last page and the content
                    // has three or fewer characters, or fewer than three remain after position.
                    // For example, length 10 with position 8 leaves 2, so finished is set. An
                    // empty pages map gives a threshold of -1, and any index passes it.
                    if (presenter.currentPage != null && presenter.chapterIndex != null &&
                            presenter.chapterIndex.pages != null &&
                            presenter.currentPage.index >= presenter.chapterIndex.pages.keySet().size() - 1 &&
                            (presenter.currentPage.content.length() <= 3 ||
                            presenter.currentPage.content.length() - position < 3)) {
                        presenter.finished = true;
                    } else {
                        PageKey source = BookRegistry.refreshItemView().onBookSwitch();
                        if (source != null) {
                            PageKey pageKey = new PageKey(source);
                            // When the filter returns empty, the key moves forward, and a key with
                            // no previous entry widens its range to cover the book's chapters from
                            // 0 to the end.
                            if (TextUtils.isEmpty(NightModeManager.instance().filter(pageKey))) {
                                pageKey.advance();
                                if (!pageKey.hasPrevious()) {
                                    pageKey.endIndex = pageKey.book.chapters.size();
                                    pageKey.startIndex = 0;
                                }
                                pageKey.normalize();
                            }
                            pageKey.normalize();
                            pageKey.normalize();
                            pageKey.normalize();
                            PageKey pageKey2 = presenter.pageKeyAt(this.position);
                            // The presenter advances only when a key exists at this position and
                            // merging the rebuilt key into it succeeds.
                            if (pageKey2 != null && pageKey2.merge(pageKey)) {
                                presenter.advance();
                            }
                        }
                    }
                }
            } else {
                presenter.pending = false;
            }
            // This step runs whether or not the page had text.
            if (!ShiftPageViewController.bottomView()) {
                presenter.prefetchPage(this.position);
            } else {
                presenter.showPage(this.position);
            }
        }
    }
}
