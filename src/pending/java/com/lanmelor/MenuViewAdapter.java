/*
 * Abstract base for a menu presenter that inflates item views from a layout resource and places
 * them in a container view. Subclasses supply binding, filtering, insertion and expansion. The
 * base keeps the callback, reports false for item and group selection, and moves existing views
 * into the container.
 */
package com.lanmelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.novel.appcompat.view.menu.MenuBuilder;

import ui.core.view.menu.impl.ItemView;
import ui.core.view.menu.impl.MenuItemImpl;
import ui.core.view.menu.impl.MenuView;

public abstract class MenuViewAdapter implements MenuItemView {

    public Context context;
    public Context hostContext;
    public LayoutInflater inflater;
    public int itemViewType;
    public int itemLayoutId;
    public MenuPresenter.Callback callback;
    public MenuBuilder menu;
    public MenuView container;

    /**
     * The inflater comes from the given context; hostContext, menu and container are left null
     * here.
     */
    public MenuViewAdapter(Context context, int itemViewType, int itemLayoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemViewType = itemViewType;
        this.itemLayoutId = itemLayoutId;
    }

    public MenuPresenter.Callback getCallback() {
        return callback;
    }

    /**
     * Item selection is never accepted by this base.
     */
    @Override
    public boolean canSelectItem(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {
        callback = cb;
    }

    /**
     * Group selection is never accepted either.
     */
    @Override
    public boolean canSelectGroup(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public abstract void setExpanded(boolean value);

    /**
     * Inflates without attaching to parent, so the layout root must implement ItemView or the cast
     * throws ClassCastException.
     */
    public ItemView createItemView(ViewGroup parent) {
        return ((ItemView) inflater.inflate(itemLayoutId, parent, false));
    }

    public abstract void bindItemView(MenuItemImpl item, ItemView itemView);

    public abstract boolean shouldDisplayItem(int groupId, MenuItemImpl item);

    public abstract boolean insertView(ViewGroup decor, int childCount);

    /**
     * Does nothing in this base.
     */
    public void setCount(int count) {
    }

    public abstract View getItemView(MenuItemImpl item, View item2, ViewGroup parent);

    // Detaches the view from its current parent and adds it to the container at the given index.
    public void attachView(View view, int childSize) {
        ViewGroup contextPercent = (ViewGroup) view.getParent();
        // A View can have only one parent, so it must be removed from the old one before addView;
        // container must itself be a ViewGroup.
        if (contextPercent != null) {
            contextPercent.removeView(view);
        }
        ((ViewGroup) container).addView(view, childSize);
    }

}
