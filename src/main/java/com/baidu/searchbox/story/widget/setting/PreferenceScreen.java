package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.util.AttributeSet;

/** The root group of a settings page. */
public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
