/*
 * Slide-style page turn. During a finger drag it draws two bitmaps next to each other, shifted by
 * the drag distance; otherwise it draws only the ad-aware page bitmap. The manualScrolling flag
 * ties the steps together. startManualScroll sets it and stopScroll clears it, while drawContent
 * and setupAnimation branch on it. Without a drag in progress, any animated state is stopped at
 * once, so a slide only animates when it follows a manual drag.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import reader.engine.core.page.turn.ChapterPosition;
import app.view.scroll.PageTurnAnimation;
import app.view.scroll.ScrollState;

public class SlidePageTurnView extends PageTurnAnimation {
    public final Paint paint = new Paint();

    public Rect currentSrcRect = new Rect();
    public Rect currentDstRect = new Rect();

    public Rect nextSrcRect = new Rect();
    public Rect nextDstRect = new Rect();

    /**
     * True from startManualScroll until stopScroll runs.
     */
    public boolean manualScrolling = false;

    public SlidePageTurnView(BitmapSource bitmapSource) {
        super(bitmapSource);
    }

    @Override
    public void startScroll(Integer x, Integer y) {
        if (x == null) {
            // The default start point is 3 px inside the edge the turn begins from, and downX is
            // set to that edge. For example, with viewWidth 1080 and a negative direction, downX
            // is 1080 and currentX is 1077, so the gap starts at -3.
            x = scrollDirection < 0 ? viewWidth - 3 : 3;
        }
        if (y == null) {
            y = 0;
        }

        downX = scrollDirection < 0 ? viewWidth : 0;
        downY = 0;

        currentX = x;
        currentY = y;
    }

    @Override
    public ChapterPosition resolveDirection(int x, int y) {
        if (pageSource == null) return ChapterPosition.current;

        // A drag toward smaller x than the touch-down point resolves to the next chapter position,
        // and a drag toward larger x to the previous one. No movement, or no page source, resolves
        // to current.
        if (downX > x) {
            return ChapterPosition.next;
        } else if (downX < x) {
            return ChapterPosition.previous;
        }

        return ChapterPosition.current;
    }

    @Override
    public void setupAnimation(long loop) {
        super.setupAnimation(loop);
        if (manualScrolling) {
            super.setupAnimation(loop);
            if (scrollState.animated) {
                // currentX moves away from animStartX by the animated offset in scrollDirection. A
                // forward animation stops after travelling a full viewWidth; any other animation
                // stops after travelling its distance back to downX. For example, with animStartX
                // 700 and downX 1080, the limit is 380 px.
                currentX = getAnimatedOffset(loop) * scrollDirection + animStartX;
                int threshold = scrollState == ScrollState.AnimatedScrollingForward ? viewWidth : Math.abs(downX - animStartX);
                if (Math.abs(animStartX - currentX) > threshold) {
                    stopScroll();
                }
            }
        } else {
            // Without a drag, any animated state is ended immediately.
            if (scrollState.animated) {
                stopScroll();
            }
        }
    }

    @Override
    public void startManualScroll(int x, int y) {
        scrollState = ScrollState.ManualScrolling;
        // The touch-down point becomes the anchor that drawContent measures the gap from. The ad
        // notification fires at the start of each drag.
        currentX = downX = x;
        currentY = downY = y;
        AdUtils.notifyNextPage();
        manualScrolling = true;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (manualScrolling) {
            Bitmap currBitmap = getPageBitmap();
            Bitmap nextBitmap = getBitmapWithAd();
            // If either bitmap is missing, nothing is drawn for this frame.
            if (currBitmap != null && nextBitmap != null) {
                // A null mode is treated as horizontal.
                if (mode == null || mode.horizontal) {
                    // The source and destination rectangles of each bitmap have equal widths, so
                    // nothing is scaled, and together the two tile the full width. For example,
                    // with width 1080 and gap 300, the right 300 px of the current bitmap go to x
                    // 0–300 and the left 780 px of the other bitmap go to x 300–1080. With gap
                    // -200, the current bitmap's left 200 px go to x 880–1080 and the other
                    // bitmap's x 200–1080 go to x 0–880.
                    int gap = currentX - downX;
                    int xOffset = viewWidth;
                    currentSrcRect.set(gap > 0 ? xOffset - gap : 0, 0, gap > 0 ? xOffset : -gap, viewHeight);
                    currentDstRect.set(gap > 0 ? 0 : xOffset + gap, 0, gap > 0 ? gap : xOffset, viewHeight);

                    nextSrcRect.set(gap > 0 ? 0 : -gap, 0, gap > 0 ? xOffset - gap : xOffset, viewHeight);
                    nextDstRect.set(gap > 0 ? gap : 0, 0, gap > 0 ? xOffset : xOffset + gap, viewHeight);
                } else {
                    // Uses the same split as the horizontal case, measured along y against
                    // viewHeight.
                    int gap = currentY - downY;
                    int yOffset = viewHeight;
                    currentSrcRect.set(0, gap > 0 ? yOffset - gap : 0, viewWidth, gap > 0 ? yOffset : -gap);
                    currentDstRect.set(0, gap > 0 ? 0 : yOffset + gap, viewWidth, gap > 0 ? gap : yOffset);

                    nextSrcRect.set(0, gap > 0 ? 0 : -gap, viewWidth, gap > 0 ? yOffset - gap : yOffset);
                    nextDstRect.set(0, gap > 0 ? gap : 0, viewWidth, gap > 0 ? yOffset : yOffset + gap);
                }
                canvas.drawBitmap(currBitmap, currentSrcRect, currentDstRect, paint);
                canvas.drawBitmap(nextBitmap, nextSrcRect, nextDstRect, paint);
            }
        } else {
            Bitmap bitmap = getBitmapWithAd();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    @Override
    public synchronized void stopScroll() {
        super.stopScroll();
        // The flag is cleared after the base stop, so the next draw takes the single-bitmap path.
        manualScrolling = false;
    }
}
