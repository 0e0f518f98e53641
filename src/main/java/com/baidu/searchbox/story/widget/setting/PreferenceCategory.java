package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A titled section of a settings screen; its rows get top, middle and bottom backgrounds.
 */
public class PreferenceCategory extends PreferenceGroup {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
