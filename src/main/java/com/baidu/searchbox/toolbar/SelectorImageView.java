package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.BdBaseImageView;

/**
 * Toolbar icon that dims while pressed or disabled.
 */
public class SelectorImageView extends BdBaseImageView {
    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        setImageAlpha(!isEnabled() ? 0x66 : isPressed() ? 0x80 : 0xff);
    }
}
