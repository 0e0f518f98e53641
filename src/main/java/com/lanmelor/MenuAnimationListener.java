/*
 * Drives the menu state of an NABaseMenuView through an animation. At the start it sets the state
 * to OnAnimation and hides the menu view; at the end it sets OnHide and calls onMenuHidden.
 */
package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuAnimationListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;
    public MenuAnimationListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setMenuState(this.menuView, NABaseMenuView.MenuState.OnAnimation);
        NABaseMenuView.getMenuView(this.menuView).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancelling at the first repeat keeps the animation to a single pass, whatever repeat
        // count it was given.
        animation.cancel();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setMenuState(this.menuView, NABaseMenuView.MenuState.OnHide);
        NABaseMenuView.onMenuHidden(this.menuView);
    }
}
