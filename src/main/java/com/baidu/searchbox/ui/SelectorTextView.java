package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the toolbar's comment input; dims while pressed, and remembers whether the dark
 * (photo page) style is on.
 */
public class SelectorTextView extends AppCompatTextView {
    public boolean darkMode;

    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(boolean dark) {
        darkMode = dark;
        refreshDrawableState();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
