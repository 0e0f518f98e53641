/*
 * ImageSpan that adds horizontal margins around its drawable and can shift it vertically while
 * drawing. getSize reserves the drawable's intrinsic width plus both margins. draw moves x right
 * by the left margin, so the right margin stays as empty space after the image.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class OffsetDrawableSpan extends ImageSpan {

    public int leftMargin;
    public int rightMargin;

    /**
     * Pixels the canvas is moved down (positive) or up (negative) before drawing. It does not
     * change the width that getSize reports.
     */
    public int baselineOffset = 0;

    public OffsetDrawableSpan(Drawable d, int verticalAlignment, int leftMargin, int rightMargin) {
        super(d, verticalAlignment);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public OffsetDrawableSpan(Drawable d, int verticalAlignment, int leftMargin, int rightMargin, int baselineOffset) {
        this(d, verticalAlignment, leftMargin, rightMargin);
        this.baselineOffset = baselineOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // save and restore keep the translation to this span, so text drawn afterwards on the same
        // canvas is not offset.
        canvas.save();
        canvas.translate(0, baselineOffset);
        // shift x by the left margin while drawing
        float adjustX = x + leftMargin;
        super.draw(canvas, text, start, end, adjustX, top, y, bottom, paint);

        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (leftMargin == 0 && rightMargin == 0) {
            return super.getSize(paint, text, start, end, fm);
        } else {
            // This call is kept because it fills fm with the drawable's metrics; only its return
            // value is replaced. Example: a 40-pixel-wide drawable with margins 4 and 6 reports
            // 50.
            super.getSize(paint, text, start, end, fm);
            int w = (int) getDrawable().getIntrinsicWidth();
            return w + leftMargin + rightMargin;
        }
    }
}
