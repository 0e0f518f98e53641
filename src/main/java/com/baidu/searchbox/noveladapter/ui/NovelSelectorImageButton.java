package com.baidu.searchbox.noveladapter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button of the novel pages that dims while pressed or disabled. */
public class NovelSelectorImageButton extends ImageView {
    public NovelSelectorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() || isPressed() ? 0.4f : 1f);
    }
}
