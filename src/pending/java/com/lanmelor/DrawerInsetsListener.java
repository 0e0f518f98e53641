package com.lanmelor;

import android.view.View;

import androidx.novel.drawerlayout.widget.DrawerLayout;

/**
 * listen insets change
 */
public class DrawerInsetsListener implements InsetsApplyListener {
    public DrawerInsetsListener(DrawerLayout mDrawerLayout) {

    }

    @Override
    public ViewInsets onApplyWindowInsets(View v, ViewInsets insets) {
        // Assumes the listener is attached only to a DrawerLayout, since any other view fails this
        // cast.
        DrawerLayout drawerLayout = (DrawerLayout) v;
        drawerLayout.a(insets, insets.insets.onDragPosition().top > 0);
        return insets.insets.smoothScrollBy();
    }
}
