package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import reader.engine.core.page.turn.ChapterPosition;

/**
 * Shift turn: the current page moves off along the turn axis while the page it uncovers stays in
 * place beneath it.
 */
public class ShiftPageAnimation extends app.view.scroll.PageTurnAnimation {
    public final Paint paint = new Paint();

    public ShiftPageAnimation(BitmapSource pageSource) {
        super(pageSource);
    }

    @Override
    public void startScroll(Integer x, Integer y) {
        // Without a drag the shift starts at the edge the page leaves from.
        downX = scrollDirection < 0 ? viewWidth : 0;
        downY = scrollDirection < 0 ? viewHeight : 0;
        currentX = x == null ? (scrollDirection < 0 ? viewWidth - 3 : 3) : x;
        currentY = y == null ? (scrollDirection < 0 ? viewHeight - 3 : 3) : y;
    }

    @Override
    public ChapterPosition resolveDirection(int x, int y) {
        int delta = mode == null || mode.horizontal ? x - downX : y - downY;
        if (pageSource == null || delta == 0) {
            return ChapterPosition.current;
        }
        return delta < 0 ? ChapterPosition.next : ChapterPosition.previous;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Bitmap moving = getBitmapWithAd();
        Bitmap under = getPageBitmap();
        if (canvas == null || moving == null) {
            return;
        }
        if (under != null) {
            canvas.drawBitmap(under, 0, 0, paint);
        }
        if (mode == null || mode.horizontal) {
            canvas.drawBitmap(moving, currentX - downX, 0, paint);
        } else {
            canvas.drawBitmap(moving, 0, currentY - downY, paint);
        }
    }
}
