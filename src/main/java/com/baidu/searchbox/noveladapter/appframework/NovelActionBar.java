package com.baidu.searchbox.noveladapter.appframework;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * The novel SDK's name for the host's title bar (its templates are BdActionBar.a).
 */
public class NovelActionBar extends BdActionBar {
    public NovelActionBar(Context context) {
        super(context);
    }

    public NovelActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
