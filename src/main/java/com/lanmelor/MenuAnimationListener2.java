/*
 * Drives a BMenuView's show animation. On start it sets the menu state to Animation and makes the
 * content view visible. On end it marks the menu shown, clears the content animation, resets the
 * animating flag and notifies an optional listener.
 */
package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuAnimationListener2 implements Animation.AnimationListener {

    public final BMenuView menuView;

    public MenuAnimationListener2(BMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setMenuState(this.menuView, BMenuView.MenuState.Show);
        // Detaches the finished animation from the content view.
        BMenuView.getMenuContentView(this.menuView).clearAnimation();
        BMenuView.setAnimating(this.menuView, false);
        // The listener is optional.
        if (this.menuView.internalListener != null) {
            this.menuView.internalListener.onMenuShown();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setMenuState(this.menuView, BMenuView.MenuState.Animation);
        BMenuView.getMenuContentView(this.menuView).setVisibility(View.VISIBLE);
    }
}
