package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The earn SDK's text view; colours and text come from the layout.
 */
public class ColourTextView extends AppCompatTextView {

    public ColourTextView(Context context) {
        this(context, null);
    }

    public ColourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
