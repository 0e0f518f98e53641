/*
 * Renders reader page turns for a view whose mode and size setMode fixes. In a horizontal mode the
 * current and next bitmaps are cut against each other by the drag's x distance. In a vertical mode
 * two pages scroll inside the band between a header and a footer, whose heights come from
 * ReaderController at construction. resolveDirection, drawContent and onScrollEnd all read one
 * distance: scrollOffset plus currentY minus downY. setMode must run before any scroll, since it
 * sets scrollRange, renews startTime and clears the bitmap cache.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;
import app.view.scroll.ScrollState;
import reader.core.view.platform.android.library.AndroidLibraryHost;

/**
 * Turns pages either by curl, which draws the current and next pages side by side, or by vertical
 * scroll, which stacks two pages between fixed header and footer bands. viewWidth holds the
 * width and viewHeight the height set in setMode.
 */
public class PageTurnAnimation extends app.view.scroll.PageTurnAnimation {

    public final Paint paint = new Paint();
    /**
     * These scratch rects are refilled by drawContent and drawPages before every bitmap draw, so
     * no values carry between frames.
     */
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public Rect backSrcRect = new Rect();
    public Rect backDstRect = new Rect();
    public int scrollOffset = 0;
    /**
     * edgeShadowWidth is the top band height and edgeShadowHeight the bottom band height;
     * drawPages keeps page content between them.
     */
    public int edgeShadowWidth = 0;
    public int edgeShadowHeight = 0;
    public long startTime;
    /**
     * Soft references let the collector reclaim copies under memory pressure, and copyToCache then
     * copies again on a later frame.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    /**
     * 页眉与页脚之间的可滚动高度
     */
    public int scrollRange = 0;

    public PageTurnAnimation(BitmapSource config) {
        super(config);
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        // Each band is the configured header or footer height plus 15 pixels.
        this.edgeShadowWidth = controller.headerHeightOption.getValue() + 15;
        this.edgeShadowHeight = controller.footerHeightOption.getValue() + 15;
    }

    @Override
    public ChapterPosition resolveDirection(int frontX, int nearbyDirection) {
        // With no mode set, no turn is reported.
        if (this.mode == null) {
            return ChapterPosition.current;
        }
        // In rightToLeft, a finger left of where it went down means next, right means previous,
        // and the same x means current.
        if (mode == PageTurnMode.rightToLeft) {
            if (frontX < this.downX) {
                return ChapterPosition.next;
            } else if (frontX > downX) {
                return ChapterPosition.previous;
            }
        } else if (mode == PageTurnMode.up) {
            // This is the distance formula of onScrollEnd with nearbyDirection as the current y.
            // For example, scrollOffset 0, downY 500 and y 300 give -200, which means next.
            int temp = this.scrollOffset + nearbyDirection - downY;
            if (temp > 0) {
                return ChapterPosition.previous;
            } else if (temp < 0) {
                return ChapterPosition.next;
            }
        }
        return ChapterPosition.current;
    }

    @Override
    public void onScrollEnd() {
        // A drag past scrollRange moves to another chapter position, forward when distance is
        // negative. With no library host or no open book it returns before stopScroll.
        int distance = this.scrollOffset + currentY - downY;
        if (Math.abs(distance) > scrollRange) {
            // scrollDirection is -1 for a forward drag and 1 for a backward one.
            this.scrollDirection = distance < 0 ? -1 : 1;
            ReaderController monitor = (ReaderController) ReaderHolder.instance;
            AndroidLibraryHost application = (AndroidLibraryHost) ZLibrary.Instance();
            if (application == null) return;
            if (application.getCurrentBook() == null) return;
            // A missing controller or reader view skips the turn, but the scroll is still stopped
            // below.
            if (monitor != null && monitor.readerView != null) {
                monitor.turnPage(distance < 0 ?
                        ChapterPosition.next : ChapterPosition.previous, mode, 0);
            }
        } else {
            // A drag that stays within scrollRange turns no page and only dismisses the brightness
            // panel.
            BrightnessPanel.getInstance().dismiss();
        }
        stopScroll();
    }

    /**
     * Folds the previous drag into scrollOffset modulo scrollRange. Java keeps the dividend's
     * sign, so -1300 % 1000 is -300. setMode must run first, because a zero scrollRange makes %
     * throw ArithmeticException. Both touch fields then restart at prevFrontX, so the new drag's
     * delta begins at zero.
     */
    @Override
    public void startManualScroll(int frontX, int prevFrontX) {
        // 处理滑动交互.
        this.scrollOffset = (scrollOffset + currentY - downY) % scrollRange;
        this.scrollState = ScrollState.ManualScrolling;
        this.downX = frontX;
        this.currentX = frontX;
        this.downY = prevFrontX;
        this.currentY = prevFrontX;
        AdUtils.notifyNextPage();
    }

    /** An animated turn without a drag starts with no distance at the given point (0 when none). */
    @Override
    public void startScroll(Integer x, Integer y) {
        this.downX = this.currentX = x == null ? 0 : x;
        this.downY = this.currentY = y == null ? 0 : y;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Bitmap currentBitmap = getPageBitmap();
        // getBitmapWithAd supplies the page revealed behind the current one, and a missing bitmap
        // skips the frame.
        Bitmap nextBitmap = getBitmapWithAd();
        if (currentBitmap == null || nextBitmap == null) {
            return;
        }
        // Below API 26 both bitmaps are swapped for cached mutable ARGB_8888 copies before
        // drawing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            currentBitmap = copyToCache(currentBitmap);
            nextBitmap = copyToCache(nextBitmap);
        }
        // copyToCache returns null if a copy cannot be made, and that frame is skipped.
        if (currentBitmap == null || nextBitmap == null) return;
        if (mode.horizontal) {
            // PageTurnMode 分为翻页(horizontal)和非翻页两种交互方式。
            int diff = this.currentX - this.downX;
            this.srcRect.set(
                    diff > 0 ? 0 : this.viewWidth + diff,
                    0,
                    diff > 0 ? diff : this.viewWidth,
                    this.viewHeight);
            this.dstRect.set(
                    diff > 0 ? 0 : this.viewWidth + diff,
                    0,
                    diff > 0 ? diff : this.viewWidth,
                    this.viewHeight);
            this.backSrcRect.set(
                    diff > 0 ? 0 : -diff,
                    0,
                    diff > 0 ? this.viewWidth - diff : this.viewWidth,
                    this.viewHeight);
            this.backDstRect.set(
                    diff > 0 ? diff : 0,
                    0,
                    diff > 0 ? this.viewWidth : this.viewWidth + diff,
                    this.viewHeight);
            canvas.drawBitmap(currentBitmap, this.srcRect, this.dstRect, paint);
            canvas.drawBitmap(nextBitmap, this.backSrcRect, this.backDstRect, paint);
        } else {
            int distance = this.scrollOffset + currentY - this.downY;
            // Past one scrollRange, the remainder picks a page two positions away. For example,
            // with scrollRange 1000, a distance of -1300 leaves -300, renders more_next and draws
            // it below the current page.
            if (Math.abs(distance) <= scrollRange) {
                this.drawPages(distance, nextBitmap, currentBitmap, canvas);
            } else {
                int diff = distance % scrollRange;
                Bitmap moreBitmap;
                if (diff < 0) {
                    moreBitmap = this.pageSource == null ? null : this.pageSource.renderPage(ChapterPosition.more_next);
                } else {
                    moreBitmap = this.pageSource == null ? null : this.pageSource.renderPage(ChapterPosition.more_previous);
                }
                this.drawPages(diff, currentBitmap, moreBitmap, canvas);
            }
        }
    }

    public final Bitmap copyToCache(Bitmap bitmap) {
        Bitmap bitmapCopy;
        // The key joins startTime with the bitmap's toString, so entries from an earlier setMode
        // never match.
        String cacheKey = startTime + bitmap.toString();
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(cacheKey);
        bitmapCopy = bitmapSoftReference == null ? null : bitmapSoftReference.get();
        if (bitmapCopy == null) {
            bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // A null copy is stored too, but its reference yields null, so the next call tries the
            // copy again.
            bitmapCache.put(cacheKey, new SoftReference<>(bitmapCopy));
        }
        return bitmapCopy;
    }

    /**
     * Scrolls two pages inside the content band from T (edgeShadowWidth) to H minus B (viewHeight
     * minus edgeShadowHeight); the parameter shadows the field. For example, with T 100, B 80, H
     * 1000 and an offset of -200, bitmap3 rows 300..920 move up to 100..720, and bitmap2 rows
     * 100..300 fill 720..920. A positive offset s pushes bitmap3 down by s and shows bitmap2's
     * last s content rows above it.
     */
    public final void drawPages(int scrollOffset, Bitmap bitmap3, Bitmap bitmap2, Canvas canvas) {
        this.srcRect.set(0,
                scrollOffset > 0 ? this.viewHeight - edgeShadowHeight - scrollOffset : edgeShadowWidth,
                this.viewWidth,
                scrollOffset > 0 ? this.viewHeight - edgeShadowHeight : edgeShadowWidth - scrollOffset);
        this.dstRect.set(0,
                scrollOffset > 0 ? edgeShadowWidth : this.viewHeight - edgeShadowHeight + scrollOffset,
                this.viewWidth,
                scrollOffset > 0 ? edgeShadowWidth + scrollOffset : this.viewHeight - edgeShadowHeight);
        this.backSrcRect.set(0, scrollOffset <= 0 ? edgeShadowWidth - scrollOffset : edgeShadowWidth, this.viewWidth,
                scrollOffset > 0 ? this.viewHeight - edgeShadowHeight - scrollOffset : this.viewHeight - edgeShadowHeight);
        this.backDstRect.set(0, scrollOffset > 0 ? edgeShadowWidth + scrollOffset : edgeShadowWidth, this.viewWidth,
                scrollOffset > 0 ? this.viewHeight - edgeShadowHeight : this.viewHeight - edgeShadowHeight + scrollOffset);
        canvas.drawBitmap(bitmap2, this.srcRect, this.dstRect, paint);
        canvas.drawBitmap(bitmap3, this.backSrcRect, this.backDstRect, paint);


        // The header and footer bands are always copied unmoved from bitmap3, so they never scroll
        // with the content.
        Rect head = new Rect(0, 0, this.viewWidth, edgeShadowWidth);
        Rect tail = new Rect(0, this.viewHeight - edgeShadowHeight, this.viewWidth, this.viewHeight);

        canvas.drawBitmap(bitmap3, head, head, paint);
        canvas.drawBitmap(bitmap3, tail, tail, paint);
    }

    @Override
    public void setMode(PageTurnMode mode, int width, int height, int headerY) {
        this.mode = mode;
        this.viewWidth = width;
        this.viewHeight = height;
        this.cornerX = headerY;
        this.animStartTime = -1L;
        // scrollRange is the content band height, for example 1000 - 100 - 80 = 820. A height no
        // larger than both bands together makes it zero or negative.
        this.scrollRange = height - edgeShadowWidth - edgeShadowHeight;
        // A new startTime makes every earlier copyToCache key unreachable, and the cache is
        // cleared as well.
        this.startTime = System.currentTimeMillis();
        this.bitmapCache.clear();
    }
}
