/*
 * Shows a MenuBuilder's items as a list. getMenuView inflates an ExpandedMenuView once, backs it
 * with a MenuAdapter built on first use, and sends item clicks to menu.performItemAction.
 * initForMenu has to run before the adapter is built, because getAdapter reads menu and inflater
 * at that moment. Submenus open through SubMenuPresenter. Close events and submenu openings go to
 * the Callback given to setCallback, and the list's view state is saved to and restored from a
 * Bundle.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ExpandedMenuView;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class MenuPopupPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public ExpandedMenuView menuView;
    public int itemLayout;
    public int themeRes;
    public MenuAdapter adapter;
    public MenuPresenter.Callback callback;
    public int id;
    public int menuThemeRes;

    /**
     * themeRes also serves as the item layout given to MenuAdapter; menuThemeRes starts at 0, so
     * initForMenu does not wrap the context in a theme unless that field is changed.
     */
    public MenuPopupPresenter(Context context, int themeRes) {
        this.themeRes = themeRes;
        itemLayout = themeRes;
        menuThemeRes = 0;

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void initForMenu(Context mc, MenuBuilder mb) {
        // With a non-zero menuThemeRes the menu context is wrapped in that theme and a new
        // inflater made; otherwise mc replaces context only when one was already set, keeping any
        // existing inflater.
        if (menuThemeRes != 0) {
            context = new ContextThemeWrapper(mc, menuThemeRes);
            inflater = LayoutInflater.from(context);
        } else if (context != null) {
            context = mc;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }
        menu = mb;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListAdapter getAdapter() {
        if (adapter == null) {
            // Built once, from whatever menu, inflater and itemLayout hold at the first call.
            adapter = new MenuAdapter(menu, inflater, false, itemLayout);
        }
        return adapter;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        if (menuView == null) {
            // Inflated without attaching to root, so the caller adds it; this presenter becomes
            // the list's click listener.
            menuView = (ExpandedMenuView) inflater.inflate(com.example.novelaarmerge.R.layout.novel_abc_expanded_menu_layout, root, false);
            menuView.setAdapter(getAdapter());
            menuView.setOnItemClickListener(this);
        }
        return menuView;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {
        callback = cb;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items returns false without showing anything or telling the
        // callback.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        new SubMenuPresenter(subMenu).show(null);
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder builder, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder builder, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter; the item is performed with this presenter and flags 0.
        menu.performItemAction(adapter.getItem(position), this, 0);
    }

    @Override
    public int getId() {
        return id;
    }

    /** Saves the list's view state (scroll position) under "android:menu:list". */
    @Override
    public Parcelable onSaveInstanceState() {
        // Returns null when the list was never inflated, as there is no view state to keep.
        if (menuView == null) {
            return null;
        }
        SparseArray<Parcelable> viewStates = new SparseArray<>();
        menuView.saveHierarchyState(viewStates);
        Bundle state = new Bundle();
        state.putSparseParcelableArray("android:menu:list", viewStates);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // state is cast to Bundle, so it must be the Bundle from onSaveInstanceState; restoring is
        // skipped when the key is absent or no menuView exists yet.
        SparseArray<Parcelable> viewStates = ((Bundle) state).getSparseParcelableArray("android:menu:list");
        if (viewStates != null && menuView != null) {
            menuView.restoreHierarchyState(viewStates);
        }
    }
}
