package com.lanmelor;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.novel.appcompat.view.menu.ExpandedMenuView;
import androidx.novel.appcompat.view.menu.MenuBuilder;

import menu.menu.internal.view.menu.MenuItemEntry;
import menu.menu.internal.view.menu.MenuViewHost;
import menu.menu.internal.view.menu.SubMenuGroup;

/**
 * Shows a MenuBuilder as an expanded list and forwards item clicks back to the menu.
 */
public class MenuPopupPresenter implements MenuItemView, AdapterView.OnItemClickListener {
    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public ExpandedMenuView menuView;
    public int itemLayout;
    public int themeRes;
    public MenuAdapter adapter;
    public MenuCallback2 callback;
    public int menuThemeRes;

    public MenuPopupPresenter(Context context, int themeRes) {
        this.themeRes = themeRes;
        // 0 means no menu theme, so bindMenu uses the given context as it is.
        menuThemeRes = 0;

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindMenu(Context mc, MenuBuilder mb) {
        // A non-zero menuThemeRes wraps the menu's context and always makes a new inflater.
        // Otherwise the context is replaced only if one was set, and the old inflater is kept.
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
        // The adapter is refreshed so the list shows the newly bound menu.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MenuAdapter(this);
        }
        return adapter;
    }

    public MenuViewHost createMenuView(ViewGroup root) {
        // The view is inflated once and reused. It shares the adapter created by getAdapter, so
        // both show the same items.
        if (menuView == null) {
            menuView = (ExpandedMenuView) inflater.inflate(com.example.novelaarmerge.R.layout.novel_abc_expanded_menu_layout, root, false);
            if (adapter == null) {
                adapter = new MenuAdapter(this);
            }
            menuView.setAdapter(adapter);
            menuView.setOnItemClickListener(this);
        }
        return menuView;
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public void setCallback(MenuCallback2 cb) {
        callback = cb;
    }

    @Override
    public boolean hasActionItems() {
        return false;
    }

    @Override
    public void refreshMenu(boolean cleared) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean openSubMenu(SubMenuGroup subMenu) {
        // A sub-menu with no visible items is not shown and the callback is not told about it.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        new SubMenuPresenter(subMenu).show(null);
        if (callback != null) {
            callback.onSubMenuOpened(subMenu);
        }

        return true;
    }

    @Override
    public boolean expandItem(MenuBuilder builder, MenuItemEntry item) {
        return false;
    }

    @Override
    public boolean collapseItem(MenuBuilder builder, MenuItemEntry item) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is mapped through the adapter to its menu item.
        menu.a(adapter.getItem(position), this, 0);
    }
}
