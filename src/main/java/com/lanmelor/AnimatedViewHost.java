package com.lanmelor;

import android.view.View;

/** A list view that animates out (ViewRemovingAnimationListener removes it at the end) above a bottom view. */
public class AnimatedViewHost {
    public View listView;
    public View bottomView;

    public AnimatedViewHost(View listView, View bottomView) {
        this.listView = listView;
        this.bottomView = bottomView;
    }
}
