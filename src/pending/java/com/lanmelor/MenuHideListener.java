/*
 * When an animation ends, dismisses the MenuHost2 menu unless the host context is a finishing
 * Activity. Afterwards it hides the view returned by getMenuView whenever that view is not
 * owner.menuView.
 */
package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

public class MenuHideListener extends AnimatorListenerAdapter {
    public final MenuHost2 owner;

    public MenuHideListener(MenuHost2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.context instanceof Activity && ((Activity)owner.context).isFinishing()) {
            return;
        }
        MenuHost2.dismissMenu(owner);
        if (MenuHost2.getMenuView(owner) != owner.menuView) {
            MenuHost2.getMenuView(owner).setVisibility(View.GONE);
        }
    }
}
