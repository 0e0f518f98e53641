/*
 * Base presenter for a popup that lists a MenuBuilder. It ignores initForMenu and the action-view
 * hooks, and it turns clicks on list rows into item actions on the menu. Subclasses supply the
 * anchor, the offsets, the gravity, the menu, the dismiss listener and the title handling. Static
 * helpers unwrap header-wrapped adapters, check for visible icons and measure the widest row.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class MenuPopupHelper implements PopupWindowHost, MenuPresenter,
        AdapterView.OnItemClickListener {

    public Rect popupBounds;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // Don't need to do anything.
    }

    /**
     * Both action-view hooks return false, so this presenter never claims to have expanded or
     * collapsed an item's action view.
     */
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl node) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl node) {
        return false;
    }

    /**
     * @param anchorView The view to display the popup window anchored to.
     */
    public abstract void setAnchorView(View anchorView);

    /**
     * @param forceShow true to force icons to be shown
     */
    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setDropDownGravity(int gravity);

    /**
     * @param onDismissListener The listener for dismissing the popup.
     */
    public abstract void setOnDismissListener(
            PopupWindow.OnDismissListener onDismissListener);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the list has headers, the adapter may be a HeaderViewListAdapter. The item is read
        // from this outer adapter, because position counts the header rows. unwrapAdapter supplies
        // the menu behind it.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();

        // The flags argument is 0 while shouldDrawLeft returns true, which is the default here,
        // and 4 otherwise. Overriding shouldDrawLeft switches which flags the menu receives.
        unwrapAdapter(adapter).getAdapterMenu()
                .performItemAction((MenuItem) adapter.getItem(position), this,
                        shouldDrawLeft() ? 0 : 4);
    }

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setMenu(MenuBuilder menu);

    /**
     * Returns the wrapped adapter when headers wrap it, else the adapter itself. Either one must
     * be a MenuAdapter, or the cast throws.
     */
    public static MenuAdapter unwrapAdapter(final ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            return (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (MenuAdapter) adapter;
    }

    public boolean shouldDrawLeft() {
        return true;
    }

    public abstract void setShowTitle(boolean isActive);

    /**
     * Determines if there are any visible icons.
     *
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        // Returns true at the first item that is both visible and has an icon. An empty menu
        // returns false.
        final int count = menu.size();
        for (int index = 0; index < count; index++) {
            MenuItem menuItem = menu.getItem(index);
            if (menuItem.isVisible() && menuItem.getIcon() != null) return true;
        }
        return false;
    }

    /**
     * Measures every view of the adapter and returns the widest width, capped at {@code maxWidth}.
     */
    public static int measureContentWidth(ListAdapter adapter, ViewGroup parent,
                                   Context context, int maxWidth) {
        // Both specs are UNSPECIFIED, so each row reports its natural size with no limit from a
        // parent.
        int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int itemType = 0;

        final int count = adapter.getCount();
        View itemView = null;
        int itemWidth;
        int maxAllowedWidth = maxWidth;
        int maxItemWidth = 0;
        int currentViewType;
        for (int i = 0; i < count; i++) {
            currentViewType = adapter.getItemViewType(i);
            // itemView is reset to null whenever the view type changes, so a row is only recycled
            // into one of its own type.
            if (currentViewType != itemType) {
                // A view of a different item type can't be reused as the convert view.
                itemType = currentViewType;
                itemView = null;
            }

            // A FrameLayout is created once when no parent is given, so getView has a parent to
            // inflate into. Because parent is reassigned, later rows reuse it.
            if (parent == null) {
                parent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            itemWidth = itemView.getMeasuredWidth();

            // With maxWidth 300, widths 120 and 340 return 300 at the second row without measuring
            // the rest. Widths 120 and 200 return 200. An empty adapter returns 0.
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            } else if (itemWidth > maxItemWidth) {
                maxItemWidth = itemWidth;
            }
        }

        return maxItemWidth;
    }

}
