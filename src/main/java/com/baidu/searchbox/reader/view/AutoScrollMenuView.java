package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The menu of automatic scrolling; while it runs the page scrolls by itself. */
public class AutoScrollMenuView extends BMenuView {
    public boolean scrolling;

    public AutoScrollMenuView(Context context) {
        super(context);
    }

    public void startScroll() {
        scrolling = true;
    }

    public void stopScroll() {
        scrolling = false;
        hide();
    }
}
