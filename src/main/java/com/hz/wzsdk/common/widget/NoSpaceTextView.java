/*
 * Trims the blank space a TextView leaves above its first line and below its last line by
 * comparing the font's top and bottom metrics with the bounds of the actual glyphs. After each
 * normal measure it shifts the top padding and cuts the measured height. A setText raises a flag
 * that causes one extra measure pass so the new padding is used.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmelor.LintSuppress;

@LintSuppress("AppCompatCustomView")
public class NoSpaceTextView extends TextView {

    private boolean refreshMeasure = false;

    private int topShift = 0;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Splits the text at each layout line end, so line i is the substring from the previous line's
     * end to getLineEnd(i).
     */
    private String[] getLinesText() {
        String[] linesText = new String[getLineCount()];
        String text = getText().toString();

        Layout layout = getLayout();
        int start = 0;
        int end;
        for (int i = 0; i < getLineCount(); i++) {
            end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            linesText[i] = line;
            start = end;
        }
        return linesText;
    }

    private void removeSpace(int widthspc, int heightspc) {
        String[] linesText;

        linesText = getLinesText();

        Paint paint = getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(linesText[0], 0, linesText[0].length(), rect);

        final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);
        // fontMetrics.top lies above the tallest glyph, so this difference is negative and shrinks
        // the top padding.
        int diff1 = fontMetrics.top - rect.top;
        // topShift holds the last shift, so subtracting it first replaces the shift instead of
        // stacking it; with base padding 10, old shift -6 and new -5: 4 - (-6) + (-5) = 5.
        setPadding(getPaddingLeft(),
                getPaddingTop() - topShift + diff1,
                getPaddingRight(), getPaddingBottom());
        topShift = diff1;

        paint.getTextBounds(linesText[linesText.length - 1],
                0, linesText[linesText.length - 1].length(), rect);

        // fontMetrics.bottom lies below the lowest glyph, so diff2 is the unused space cut from
        // the height.
        int diff2 = fontMetrics.bottom - rect.bottom;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - diff2);
        // The flag allows one re-measure per setText, which stops measure from recursing.
        if (refreshMeasure) {
            refreshMeasure = false;
            measure(widthspc, heightspc);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        removeSpace(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refreshMeasure = true;
    }
}
