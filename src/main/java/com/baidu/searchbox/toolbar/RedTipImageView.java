package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toolbar icon that can be switched off (it then ignores clicks) and faded.
 */
public class RedTipImageView extends SelectorImageView {
    public boolean iconEnabled = true;

    public RedTipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
    }

    public RedTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setIconEnable(boolean enabled) {
        iconEnabled = enabled;
        setClickable(enabled);
    }

    public void setIconAlpha(float alpha) {
        setAlpha(alpha);
    }
}
