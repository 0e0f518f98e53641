package com.lanmelor;

import android.content.res.TypedArray;
import android.view.View;

/** What a managed fragment (SupportDelegateHost) hands its helpers: here, its page background. */
public class SupportDelegate {
    public final SupportDelegateHost host;

    public SupportDelegate(SupportDelegateHost host) {
        this.host = host;
    }

    /**
     * The view that slides when the page is swiped back: it gets the theme's window background
     * when it has none, so the page below does not show through it.
     */
    public void setSwipeView(View view) {
        if (view == null || view.getBackground() != null) {
            return;
        }
        TypedArray a = view.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
    }
}
