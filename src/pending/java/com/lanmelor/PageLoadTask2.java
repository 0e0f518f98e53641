/*
 * Fills one of five page slots in BitmapSource by passing the spare currentBitmap and pageRect to
 * the widget, then swapping that spare into the slot. Each slot state goes from empty to
 * preparing, then to ready or back to empty. The slot is claimed under cacheLock before the widget
 * call and checked again afterwards, because setRequestedIndex can retarget or cancel the task
 * while the widget call runs outside the lock. Each path through run ends with finished set.
 */
package com.lanmelor;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.engine.core.page.turn.ChapterPosition;
import reader.core.ui.page.shift.view.BitmapState;

public class PageLoadTask2 extends AbstractTask {
    /**
     * 6 is neither a slot (0 to 4) nor a cancel value (negative or 5), so both checks keep the
     * constructor's pageIndex until setRequestedIndex supplies another value.
     */
    public int       requestedIndex = 6;
    public final BitmapSource bitmapSource;
    public ZLAndroidWidget widget;
    public int           pageIndex;

    /**
     * Guards the states array and the bitmap swap; other writers of those arrays must lock the
     * same object for the claim checks to hold.
     */
    public BitmapSource cacheLock;
    public ChapterPosition pageRect;

    public PageLoadTask2(final BitmapSource cache,
                         final ZLAndroidWidget view,
                         final int index,
                         ChapterPosition pageRect,
                         BitmapSource cacheLock) {
        super(cache, null);
        bitmapSource = cache;
        widget = view;
        pageIndex = index;
        this.pageRect = pageRect;
        this.cacheLock = cacheLock;
    }

    @Override
    public void run() {
        final ZLAndroidWidget currentWidget = widget;
        final BitmapSource cache = bitmapSource;
        // Read before any retargeting, and used only to check that the slot's bitmap exists and is
        // not recycled.
        final Bitmap pageBitmap = cache.bitmaps[pageIndex];
        final Bitmap currentBitmap = cache.currentBitmap;

        if (currentWidget != null && !finished
                && pageBitmap != null && !pageBitmap.isRecycled()
                && currentBitmap != null && !currentBitmap.isRecycled()) {
            synchronized (cacheLock) {
                final int requested = requestedIndex;
                // For example, a request of 2 moves the task to slot 2, while -1 or 5 ends it;
                // values above 5 keep the current slot.
                if (requested >= 0 && requested < 5) {
                    pageIndex = requested;
                } else if (requested < 0 || requested == 5) {
                    finished = true;
                    return;
                }
                // Only an empty slot can be claimed, so a slot that another task has claimed or
                // filled is left alone.
                if (cache.states[pageIndex] != BitmapState.empty
                        || finished) {
                    finished = true;
                    return;
                }
                cache.states[pageIndex] = BitmapState.preparing;
            }
            // Called outside the lock, so the slot state may change meanwhile; the boolean result
            // decides whether the spare is swapped in.
            final boolean drawn = currentWidget.OhJtrĝOhJtrতĝ(cache.currentBitmap, pageRect);

            synchronized (cacheLock) {
                final int requested = requestedIndex;
                if (requested >= 0 && requested < 5) {
                    if (requested != pageIndex) {
                        // The claim moves with the slot: the claimed slot goes back to empty, and
                        // the new slot is claimed only if it is empty, as before the draw.
                        cache.states[pageIndex] = BitmapState.empty;
                        if (cache.states[requested] != BitmapState.empty) {
                            finished = true;
                            return;
                        }
                        cache.states[requested] = BitmapState.preparing;
                    }
                    pageIndex = requested;
                } else if (requested < 0 || requested == 5) {
                    // A cancel that arrives during the widget call releases the claim so that
                    // another task can take the slot.
                    cache.states[pageIndex] = BitmapState.empty;
                    finished = true;
                    return;
                }
                if (drawn) {
                    // The swap happens only if the slot is still preparing. The filled spare
                    // becomes the slot's bitmap and the slot's old bitmap becomes the new spare,
                    // so no pixels are copied.
                    if (cache.states[pageIndex] == BitmapState.preparing) {
                        final Bitmap tmp = cache.currentBitmap;
                        cache.currentBitmap = cache.bitmaps[pageIndex];
                        cache.bitmaps[pageIndex] = tmp;
                        cache.states[pageIndex] = BitmapState.ready;
                        bitmapSource.pageReady[pageIndex] = true;
                    } else {
                        bitmapSource.states[pageIndex] = BitmapState.empty;
                    }
                } else {
                    bitmapSource.states[pageIndex] = BitmapState.empty;
                }
            }
        }
        finished = true;

    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setRequestedIndex(int requestedIndex) {
        this.requestedIndex = requestedIndex;
    }
}
