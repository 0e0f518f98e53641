/*
 * Window-insets listener for a DrawerLayout that hands each new set of insets to the drawer itself
 * and returns them with the system window insets consumed.
 */
package com.lanmelor;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * listen insets change
 */
public class DrawerInsetsListener implements OnApplyWindowInsetsListener {
    public DrawerInsetsListener(DrawerLayout mDrawerLayout) {

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The listener assumes it is attached to a DrawerLayout; any other view type fails this
        // cast.
        DrawerLayout drawerLayout = (DrawerLayout) v;
        // The second flag is true only when the top system inset is above zero.
        drawerLayout.setChildInsets(insets.toWindowInsets(), insets.getSystemWindowInsets().top > 0);
        return insets.consumeSystemWindowInsets();
    }
}
