package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Base of the reader's menus: a panel that is shown and hidden over the page, in a day or night
 * look. Subclasses give the header and footer content and react to being attached and detached.
 */
public abstract class BMenuView extends FrameLayout {
    /** Day or night look of a menu. */
    public enum AlphaMode {
        Day,
        Night
    }

    public enum Theme {
        Day,
        Night
    }

    public enum MenuState {
        Hide,
        Show,
        Animation
    }

    /** Told which item of a menu was clicked. */
    public interface MenuClickListener {
        void onItemClick(int item);
    }

    /** Told when the voice reading timer starts or stops. */
    public interface SpeechTimerListener {
        void onTimerStateChanged(boolean running);
    }

    /** Told which chapter was picked in the catalog. */
    public interface MenuListener {
        void onChapterSelected(int index);
    }

    /** Told once when a menu has finished hiding (MenuController.switchMenu: the picked menu shows next). */
    public interface InternalListener {
        void onMenuShown();
    }

    /** Told when a seek bar of a menu moves to a new value. */
    public interface MenuSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);
    }

    public AlphaMode alphaMode = AlphaMode.Day;
    public MenuState menuState = MenuState.Hide;
    public boolean animating;
    public View menuContentView;
    public MenuListener menuListener;
    public MenuClickListener menuClickListener;
    public Animation.AnimationListener animationListener;
    public InternalListener internalListener;

    public BMenuView(Context context) {
        this(context, null);
    }

    public BMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public View getHeaderContentView() {
        return null;
    }

    public View getFooterContentView() {
        return null;
    }

    public int getRightViewVisibility() {
        return GONE;
    }

    public void onMenuAttached() {
    }

    public void onMenuDetached() {
    }

    public void onPanelShow() {
    }

    public void onPanelHide() {
    }

    public AlphaMode getAlphaMode() {
        return alphaMode;
    }

    public void setAlphaMode(AlphaMode mode) {
        alphaMode = mode;
    }

    public void toggleAlphaMode() {
        alphaMode = alphaMode == AlphaMode.Day ? AlphaMode.Night : AlphaMode.Day;
    }

    public void setMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public void setMenuAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    public void setMenuInternalAnimationListener(InternalListener listener) {
        internalListener = listener;
    }

    /** Shows the menu, with its header and footer content on first show. */
    public void show() {
        if (menuContentView == null) {
            View header = getHeaderContentView();
            View footer = getFooterContentView();
            menuContentView = footer != null ? footer : header;
            if (header != null && header.getParent() == null) {
                addView(header);
            }
            if (footer != null && footer.getParent() == null) {
                addView(footer);
            }
        }
        setVisibility(VISIBLE);
        menuState = MenuState.Show;
        onMenuAttached();
    }

    public void hide() {
        InternalListener listener = internalListener;
        internalListener = null;
        if (menuState != MenuState.Hide) {
            setVisibility(GONE);
            menuState = MenuState.Hide;
            onMenuDetached();
        }
        if (listener != null) {
            listener.onMenuShown();
        }
    }

    public boolean isShowing() {
        return menuState == MenuState.Show;
    }

    public boolean isHidden() {
        return menuState == MenuState.Hide;
    }

    public void stopAnimation() {
        clearAnimation();
        animating = false;
    }

    public static void setMenuState(BMenuView view, MenuState state) {
        view.menuState = state;
    }

    public static View getMenuContentView(BMenuView view) {
        return view.menuContentView;
    }

    public static MenuListener getMenuListener(BMenuView view) {
        return view.menuListener;
    }

    public static void setAnimating(BMenuView view, boolean animating) {
        view.animating = animating;
    }
}
