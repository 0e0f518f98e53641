package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

/**
 * Sets the view's top margin while it is still zero, taking the bottom edge
 * of the home header, or a default margin on the "person" tab.
 */
public class HomeTopMarginAdjuster implements Runnable {
    /**
     * view whose top margin is adjusted
     */
    public final View view;

    /**
     * @param view view to be adjusted
     */
    public HomeTopMarginAdjuster(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Acts only while the margin is still zero, so a margin that is already set is never
        // overwritten.
        if (CursorUtils.getMarginParams(view).topMargin == 0) {
            int marginTop = 0;
            if (view.getContext() instanceof NovelHomeActivity) {
                NovelHomeActivity novelHomeActivity = (NovelHomeActivity) view.getContext();
                String curTab = novelHomeActivity.getCurrentTab();
                // The "person" tab takes the default margin and ignores the header.
                if (!TextUtils.isEmpty(curTab) && "person".equals(curTab)) {
                    if (view.getContext() instanceof NovelHomeActivity) {
                        CursorUtils.setTopMargin(view, ScreenUtils.getDefaultTopMargin());
                    }
                    return;
                }
                View header = novelHomeActivity.getHeaderView();
                if (null == header) {
                    return;
                }
                // When top equals bottom the header has zero height, so it counts as not laid out
                // and the margin stays 0.
                if (header.getTop() != header.getBottom()) {
                    marginTop = header.getBottom();
                }
                // header not laid out yet: wait for its layout
                if (marginTop == 0) {
                    // The margin is set later by the layout listener, not here.
                    header.addOnLayoutChangeListener(new HeaderLayoutChangeListener(view));
                    return;
                }
            }
            // Outside NovelHomeActivity this writes 0.
            CursorUtils.setTopMargin(view, marginTop);
        }
    }
}
