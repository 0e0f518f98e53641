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
 * scroll, which stacks two pages between fixed header and footer bands. onDragPosition holds the
 * width and refreshItemView the height set in setup.
 */
public class PageTurnAnimation extends PageAnimationBase {

    public final Paint paint = new Paint();
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public Rect backSrcRect = new Rect();
    public Rect backDstRect = new Rect();
    public int scrollOffset = 0;
    public int edgeShadowWidth = 0;
    public int edgeShadowHeight = 0;
    public long startTime;
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    /**
     * 页眉与页脚之间的可滚动高度
     */
    public int scrollRange = 0;

    public PageTurnAnimation(PageAnimationConfig config) {
        super(config);
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        // edgeShadowWidth is used as the top band height and edgeShadowHeight as the bottom band
        // height, each being its option value plus 15.
        this.edgeShadowWidth = controller.headerHeightOption.getValue() + 15;
        this.edgeShadowHeight = controller.footerHeightOption.getValue() + 15;
    }

    @Override
    public ChapterPosition getDirection(int frontX, int nearbyDirection) {
        if (this.turnMode == null) {
            return ChapterPosition.current;
        }
        if (turnMode == PageTurnMode.rightToLeft) {
            if (frontX < this.dragPosition) {
                return ChapterPosition.next;
            } else if (frontX > dragPosition) {
                return ChapterPosition.previous;
            }
        } else if (turnMode == PageTurnMode.up) {
            int temp = this.scrollOffset + nearbyDirection - nextBitmapPersonaIndex;
            if (temp > 0) {
                return ChapterPosition.previous;
            } else if (temp < 0) {
                return ChapterPosition.next;
            }
        }
        return ChapterPosition.current;
    }

    @Override
    public void finishScroll() {
        // A drag past scrollRange moves to another chapter position, forward when distance is
        // negative. With no library host or no open book it returns before scheduleTimer.
        int distance = this.scrollOffset + getPageBitmap - nextBitmapPersonaIndex;
        if (Math.abs(distance) > scrollRange) {
            this.config.setForward(distance < 0);
            LibraryListView monitor = (LibraryListView) ReaderHolder.instance;
            AndroidLibraryHost application = (AndroidLibraryHost) ZLibrary.Instance();
            if (application == null) return;
            if (application.getCurrentBook() == null) return;
            if (monitor != null && monitor.chapterIndexer != null) {
                monitor.chapterIndexer.navigateTo(distance < 0 ?
                        ChapterPosition.next : ChapterPosition.previous);
            }
        } else {
            BrightnessPanel.getInstance().dismiss();
        }
        scheduleTimer();
    }

    /**
     * Folds the previous drag into scrollOffset modulo scrollRange. Java keeps the dividend's
     * sign, so -1300 % 1000 is -300. setup must run first, because a zero scrollRange makes %
     * throw ArithmeticException. Both touch fields then restart at prevFrontX, so the new drag's
     * delta begins at zero.
     */
    @Override
    public void startScroll(int frontX, int prevFrontX) {
        // 处理滑动交互.
        this.scrollOffset = (scrollOffset + getPageBitmap - nextBitmapPersonaIndex) % scrollRange;
        this.scrollState = ScrollState.ManualScrolling;
        this.dragPosition = frontX;
        this.lastX = frontX;
        this.nextBitmapPersonaIndex = prevFrontX;
        this.getPageBitmap = prevFrontX;
        PageRefreshNotifier.notifyNextPage();
    }

    @Override
    public void drawPage(Canvas canvas) {
        Bitmap currentBitmap = getCurrentBitmap();
        Bitmap nextBitmap = getNextBitmap();
        if (currentBitmap == null || nextBitmap == null) {
            return;
        }
        // Below API 26, both pages are drawn from mutable ARGB_8888 copies kept in bitmapCache.
        if (Build.VERSION.SDK_INT < 26) {
            currentBitmap = copyToCache(currentBitmap);
            nextBitmap = copyToCache(nextBitmap);
        }
        // copyToCache returns null once a copy has been collected, and that frame is skipped.
        if (currentBitmap == null || nextBitmap == null) return;
        if (turnMode.isCurl) {
            // PageTurnMode 分为翻页(isCurl)和非翻页两种交互方式。
            int diff = this.lastX - this.dragPosition;
            // With width 1000 and diff 300, current columns 0–300 stay put and next columns 0–700
            // move to 300–1000. With diff -300, current columns 700–1000 stay and next columns
            // 300–1000 move to 0–700.
            this.srcRect.set(
                    diff > 0 ? 0 : this.onDragPosition + diff,
                    0,
                    diff > 0 ? diff : this.onDragPosition,
                    this.refreshItemView);
            this.dstRect.set(
                    diff > 0 ? 0 : this.onDragPosition + diff,
                    0,
                    diff > 0 ? diff : this.onDragPosition,
                    this.refreshItemView);
            this.backSrcRect.set(
                    diff > 0 ? 0 : -diff,
                    0,
                    diff > 0 ? this.onDragPosition - diff : this.onDragPosition,
                    this.refreshItemView);
            this.backDstRect.set(
                    diff > 0 ? diff : 0,
                    0,
                    diff > 0 ? this.onDragPosition : this.onDragPosition + diff,
                    this.refreshItemView);
            canvas.drawBitmap(currentBitmap, this.srcRect, this.dstRect, paint);
            canvas.drawBitmap(nextBitmap, this.backSrcRect, this.backDstRect, paint);
        } else {
            int distance = this.scrollOffset + getPageBitmap - this.nextBitmapPersonaIndex;
            // Within one scrollRange, the next page scrolls against the current one. Past it, the
            // offset wraps and the current page becomes the incoming page against more_next or
            // more_previous.
            if (Math.abs(distance) <= scrollRange) {
                this.drawPages(distance, nextBitmap, currentBitmap, canvas);
            } else {
                // Java % keeps the sign, so the scroll direction survives the wrap.
                int diff = distance % scrollRange;
                Bitmap moreBitmap;
                if (diff < 0) {
                    moreBitmap = this.config == null ? null : this.config.getBitmap(ChapterPosition.more_next);
                } else {
                    moreBitmap = this.config == null ? null : this.config.getBitmap(ChapterPosition.more_previous);
                }
                this.drawPages(diff, currentBitmap, moreBitmap, canvas);
            }
        }
    }

    public final Bitmap copyToCache(Bitmap bitmap) {
        Bitmap bitmapCopy;
        // The key joins startTime with the bitmap's toString, so entries from an earlier setup
        // never match.
        String cacheKey = startTime + bitmap.toString();
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(cacheKey);
        if (bitmapSoftReference == null) {
            bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCache.put(cacheKey, new SoftReference<>(bitmapCopy));
        } else {
            bitmapCopy = bitmapSoftReference.get();
        }
        return bitmapCopy;
    }

    /**
     * Inside the content area between the bands, bitmap2 fills the gap opened by scrollOffset and
     * bitmap3 shifts by it. Example: height 1000, bands of 100, offset 200. bitmap2 rows 700–900
     * go to 100–300, and bitmap3 rows 100–700 go to 300–900. A negative offset moves bitmap3 up
     * instead.
     */
    public final void drawPages(int scrollOffset, Bitmap bitmap3, Bitmap bitmap2, Canvas canvas) {
        this.srcRect.set(0,
                scrollOffset > 0 ? this.refreshItemView - edgeShadowHeight - scrollOffset : edgeShadowWidth,
                this.onDragPosition,
                scrollOffset > 0 ? this.refreshItemView - edgeShadowHeight : edgeShadowWidth - scrollOffset);
        this.dstRect.set(0,
                scrollOffset > 0 ? edgeShadowWidth : this.refreshItemView - edgeShadowHeight + scrollOffset,
                this.onDragPosition,
                scrollOffset > 0 ? edgeShadowWidth + scrollOffset : this.refreshItemView - edgeShadowHeight);
        this.backSrcRect.set(0, scrollOffset <= 0 ? edgeShadowWidth - scrollOffset : edgeShadowWidth, this.onDragPosition,
                scrollOffset > 0 ? this.refreshItemView - edgeShadowHeight - scrollOffset : this.refreshItemView - edgeShadowHeight);
        this.backDstRect.set(0, scrollOffset > 0 ? edgeShadowWidth + scrollOffset : edgeShadowWidth, this.onDragPosition,
                scrollOffset > 0 ? this.refreshItemView - edgeShadowHeight : this.refreshItemView - edgeShadowHeight + scrollOffset);
        canvas.drawBitmap(bitmap2, this.srcRect, this.dstRect, paint);
        canvas.drawBitmap(bitmap3, this.backSrcRect, this.backDstRect, paint);


        // The bands are copied unshifted from bitmap3, so header and footer stay still while the
        // content scrolls.
        Rect head = new Rect(0, 0, this.onDragPosition, edgeShadowWidth);
        Rect tail = new Rect(0, this.refreshItemView - edgeShadowHeight, this.onDragPosition, this.refreshItemView);

        canvas.drawBitmap(bitmap3, head, head, paint);
        canvas.drawBitmap(bitmap3, tail, tail, paint);
    }

    @Override
    public void setup(PageTurnMode turnMode, int width, int height, int headerY) {
        this.turnMode = turnMode;
        this.onDragPosition = width;
        this.refreshItemView = height;
        this.drawPages = headerY;
        this.postSelection = -1L;
        // Depends on band sizes set in the constructor, and must stay non-zero for the modulo in
        // startScroll.
        this.scrollRange = height - edgeShadowWidth - edgeShadowHeight;
        // A new startTime and an emptied cache drop the copies made for the previous size or mode.
        this.startTime = System.currentTimeMillis();
        this.bitmapCache.clear();
    }
}
