package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the lite reader's menus: a content view that slides in and out, and the state of that
 * movement.
 */
public class NABaseMenuView extends FrameLayout {

    public enum MenuState {
        OnShow,
        OnAnimation,
        OnHide
    }

    public MenuState menuState = MenuState.OnHide;
    public View menuView;

    public NABaseMenuView(Context context) {
        super(context);
    }

    public NABaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMenuState(NABaseMenuView view, MenuState state) {
        view.menuState = state;
    }

    /** The sliding content; the view itself when no content was set. */
    public static View getMenuView(NABaseMenuView view) {
        return view.menuView != null ? view.menuView : view;
    }

    /** The hide animation ended: the menu leaves the screen. */
    public static void onMenuHidden(NABaseMenuView view) {
        view.setVisibility(View.GONE);
    }
}
