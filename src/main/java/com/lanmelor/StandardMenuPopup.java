/*
 * Shows a MenuBuilder's items in a MenuPopupWindow attached to an anchor view, and acts as that
 * menu's presenter because the constructor registers it with the builder. Callers set the anchor,
 * gravity, offsets and title flag first, then call hide(), which shows the popup through
 * tryShowPopup or throws. tryShowPopup wires the listeners, measures the content width once and
 * shows the window. Dismissal goes through onDismiss, which marks the popup dismissed for good,
 * closes the menu, removes the layout and attach listeners and then forwards to the outside
 * dismiss listener. Selecting a submenu hands it to a new androidx MenuPopupHelper that takes over
 * the callback and the dismiss listener.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

public final class StandardMenuPopup extends MenuPopupHelper implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, View.OnKeyListener {
    /**
     * Lists the menu's items using the shared item layout, and is also what the content width is
     * measured from.
     */
    public final MenuAdapter adapter;
    public View anchor;
    public final Context context;
    public final View.OnAttachStateChangeListener attachStateListener = new MenuAttachListener(this);
    public MenuPresenter.Callback callback;
    public int contentWidth;
    /**
     * Set in onDismiss and never cleared, so once dismissed the popup reports not showing and
     * tryShowPopup refuses to show it again.
     */
    public boolean dismissed;
    public PopupWindow.OnDismissListener dismissListener;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final boolean subMenuMode;
    public ViewTreeObserver treeObserver;
    public final MenuBuilder menu;
    public final MenuPopupWindow popup;
    /**
     * The largest content width allowed, fixed at construction: half the screen width or the
     * preference dialog width dimension, whichever is larger; a 1080 px wide screen gives at least
     * 540.
     */
    public final int measuredmaxWidth;
    /**
     * Snapshot of anchor taken at show time; later calls to setAnchorView do not change it, and it
     * is used for unhooking listeners and for anchoring submenus.
     */
    public View anchorView;
    public boolean showTitle;
    public int gravity = 0;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new MenuGlobalLayoutListener(this);
    /**
     * Cache flag for contentWidth; updateMenuView clears it so the next show measures again.
     */
    public boolean widthMeasured;
    public static final int itemLayoutRes = com.example.novelaarmerge.R.layout.novel_abc_popup_menu_item_layout;

    public StandardMenuPopup(Context context, MenuBuilder menuBuilder, View anchorView, int popupStyleAttr, int popupStyleRes, boolean subMenuMode) {
        this.context = context;
        this.menu = menuBuilder;
        this.subMenuMode = subMenuMode;
        this.adapter = new MenuAdapter(menuBuilder, LayoutInflater.from(context), subMenuMode, itemLayoutRes);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        Resources resources = context.getResources();
        this.measuredmaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(com.example.novelaarmerge.R.dimen.abc_config_prefDialogWidth));
        this.anchor = anchorView;
        this.popup = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        // Registering as a presenter is what routes onCloseMenu and updateMenuView calls from the
        // builder to this popup.
        menuBuilder.addMenuPresenter(this, context);
    }

    @Override
    public void setHorizontalOffset(int x) {
        this.popup.setHorizontalOffset(x);
    }

    /**
     * The menu is fixed at construction, so this call is ignored.
     */
    @Override
    public void setMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public void setShowTitle(boolean selected) {
        this.showTitle = selected;
    }

    @Override
    public void setVerticalOffset(int y) {
        this.popup.setVerticalOffset(y);
    }

    /**
     * Returns true if the popup is already showing or was shown now, and false if it was dismissed
     * before or has no anchor.
     */
    public final boolean tryShowPopup() {
        if (isShowing()) {
            return true;
        }
        if (this.dismissed || this.anchor == null) {
            return false;
        }
        this.anchorView = this.anchor;
        this.popup.setOnDismissListener((PopupWindow.OnDismissListener) this);
        this.popup.setOnItemClickListener(this);
        this.popup.setModal(true);
        View view = this.anchorView;
        // A null treeObserver means no global layout listener is registered yet, so the listener
        // is added only then and never twice; onDismiss resets it to null.
        boolean firstShow = this.treeObserver == null;
        ViewTreeObserver observer = view.getViewTreeObserver();
        this.treeObserver = observer;
        if (firstShow) {
            observer.addOnGlobalLayoutListener(this.globalLayoutListener);
        }
        view.addOnAttachStateChangeListener(this.attachStateListener);
        this.popup.setAnchorView(view);
        this.popup.setDropDownGravity(this.gravity);
        // The width is measured once, with measuredmaxWidth passed as the limit, and reused until
        // updateMenuView clears widthMeasured.
        if (!this.widthMeasured) {
            this.contentWidth = MenuPopupHelper.measureContentWidth(this.adapter, null, this.context, this.measuredmaxWidth);
            this.widthMeasured = true;
        }
        this.popup.setContentWidth(this.contentWidth);
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not interact with the
        // soft keyboard.
        this.popup.setInputMethodMode(2);
        this.popup.setEpicenterBounds(this.popupBounds);
        // The first show creates the ListView, so it exists before the key listener and header are
        // attached; show is called again after the adapter is set.
        this.popup.show();
        ListView listView = this.popup.getListView();
        listView.setOnKeyListener(this);
        // The header row is added only when showTitle is set and the menu has a header title.
        if (this.showTitle && this.menu.getHeaderTitle() != null) {
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(com.example.novelaarmerge.R.layout.novel_abc_popup_menu_header_item_layout, listView, false);
            TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
            if (textView != null) {
                textView.setText(this.menu.getHeaderTitle());
            }
            frameLayout.setEnabled(false);
            // The header is disabled and added as not selectable, so it cannot be clicked like a
            // menu item.
            listView.addHeaderView(frameLayout, null, false);
        }
        this.popup.setAdapter(this.adapter);
        this.popup.show();
        return true;
    }

    @Override
    public void setAnchorView(View view) {
        this.anchor = view;
    }

    @Override
    public void setDropDownGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void hide() {
        // Fails with an exception whenever tryShowPopup returns false, that is after a dismissal
        // or when no anchor was set.
        if (!tryShowPopup()) {
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        throw new UnsupportedOperationException("MenuPopups manage their own views");
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    @Override
    public void dismiss() {
        // Acts only while showing; the window's own dismiss then reaches onDismiss through the
        // listener set in tryShowPopup.
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public ListView getListView() {
        return this.popup.getListView();
    }

    @Override
    public void setForceShowIcon(boolean selected) {
        this.adapter.setForceShowIcon(selected);
    }

    @Override
    public void onDismiss() {
        this.dismissed = true;
        this.menu.close();
        if (this.treeObserver != null) {
            // ViewTreeObserver methods throw on an observer that is no longer alive, so a fresh
            // one is fetched from the anchor before removing the listener.
            if (!this.treeObserver.isAlive()) {
                this.treeObserver = this.anchorView.getViewTreeObserver();
            }
            this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.treeObserver = null;
        }
        // anchorView was set in tryShowPopup before the dismiss listener was registered, so it is
        // available here.
        this.anchorView.removeOnAttachStateChangeListener(this.attachStateListener);
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Dismiss when the menu key is released
        if (event.getAction() != 1 || keyCode != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Close events for other menus, such as submenus, are ignored here.
        if (menuBuilder != this.menu) {
            return;
        }
        dismiss();
        MenuPresenter.Callback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // Only clears the width cache; an already showing popup keeps its width, because
        // tryShowPopup returns early while showing.
        this.widthMeasured = false;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isShowing() {
        // dismissed is checked first, so a popup that was dismissed once reports false even if the
        // window state says otherwise.
        return !this.dismissed && this.popup.isShowing();
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items is not opened and false is returned.
        if (subMenuBuilder.hasVisibleItems()) {
            androidx.appcompat.view.menu.MenuPopupHelper subMenuPopup = new androidx.appcompat.view.menu.MenuPopupHelper(this.context, subMenuBuilder, this.anchorView, this.subMenuMode, this.popupStyleAttr, this.popupStyleRes);
            subMenuPopup.setPresenterCallback(this.callback);
            subMenuPopup.setForceShowIcon(MenuPopupHelper.hasVisibleIcons(subMenuBuilder));
            // The dismiss listener moves to the submenu and is cleared here, so when this menu
            // closes, onDismiss will not call it a second time.
            subMenuPopup.setOnDismissListener(this.dismissListener);
            this.dismissListener = null;
            this.menu.close(false);
            // Offsets start from this popup's own; for a right-aligned popup with a 200 px wide
            // anchor and an offset of 10, the submenu gets 210.
            int horizontalOffset = this.popup.getHorizontalOffset();
            int verticalOffset = this.popup.getVerticalOffset();
            // Right-aligned popup: shift by the anchor's width
            if ((Gravity.getAbsoluteGravity(this.gravity, ViewUtils3.getLayoutDirection(this.anchor)) & 7) == 5) {
                horizontalOffset += this.anchor.getWidth();
            }
            // First tries showing with the helper's own positioning, and only if that fails
            // retries with the computed offsets; if both fail, false is returned and the callback
            // is not told.
            if (!subMenuPopup.tryShow()) {
                if (!subMenuPopup.tryShow(horizontalOffset, verticalOffset)) {
                    return false;
                }
            }
            // The callback learns of the submenu only after it has actually been shown.
            MenuPresenter.Callback menuCallback = this.callback;
            if (menuCallback != null) {
                menuCallback.onOpenSubMenu(subMenuBuilder);
            }
            return true;
        } else {
            return false;
        }
    }
}
