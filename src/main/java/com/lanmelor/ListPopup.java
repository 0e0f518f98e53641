/*
 * Popup whose content is a single ListView built over the adapter given at construction, with
 * builder-style setters that return the self type T for chaining. The list exists only after
 * buildListView or one of its wrappers runs, so setDivider and setDividerHeight called earlier do
 * nothing. setDividerEnabled instead stores a flag that buildListView applies through
 * applyDividerStyle. Each build creates a new ListView and sets it as the popup's content.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hz.lib.xui.widget.XUIWrapContentListView;
import com.hz.lib.xui.widget.popupwindow.popup.XUIPopup;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ThemeUtils;

public class ListPopup<T extends ListPopup> extends XUIPopup {
    public boolean showDivider;
    public ListView listView;
    public ListAdapter adapter;

    public ListPopup(Context context, ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    public ListPopup(Context context, int defaultStyle, ListAdapter adapter) {
        super(context, defaultStyle);
        this.adapter = adapter;
    }

    public T setDividerHeight(int dividerHeight) {
        T t = (T) this;
        if (listView != null) {
            listView.setDividerHeight(dividerHeight);
        }
        return t;
    }

    public T setDivider(Drawable divider) {
        T t = (T) this;
        if (listView != null) {
            listView.setDivider(divider);
        }
        return t;
    }

    /**
     * 构造ListView
     *
     * @param width  合法值为正值，WRAP_CONTENT, FILL_PARENT中的一个
     * @param height 列表高度，为0时高度按内容自适应
     */
    public T buildListView(int width, int height) {
        // 5 dp in pixels, used both as the top and bottom margin and as the left and right
        // padding.
        int padding = DensityUtils.dip2px(getContext(), 5f);
        FrameLayout.LayoutParams layoutParams;
        // A non-zero height goes to both the list and its layout params; 0 makes the layout height
        // WRAP_CONTENT.
        if (height != 0) {
            listView = new XUIWrapContentListView(getContext(), height);
            layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.setMargins(0, padding, 0, padding);
            listView.setLayoutParams(layoutParams);
        } else {
            listView = new XUIWrapContentListView(getContext());
            layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, padding, 0, padding);
            listView.setLayoutParams(layoutParams);
        }
        listView.setPadding(padding, 0, padding, 0);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Runs after the adapter is set and styles the fresh list according to showDivider.
        applyDividerStyle(listView);
        setContentView(listView);
        return (T) this;
    }

    /**
     * 构造ListView，列表高度按内容自适应
     *
     * @param width 合法值为正值，WRAP_CONTENT, FILL_PARENT中的一个
     */
    public T buildListViewDefault(int width) {
        return buildListView(width, 0);
    }

    public T setDividerEnabled(boolean enabled) {
        showDivider = enabled;
        if (listView != null) {
            // Re-styles a list that is already built; before any build, the flag waits for
            // buildListView.
            applyDividerStyle(listView);
        }
        return (T) this;
    }

    public ListView getListView() {
        return listView;
    }

    public T buildClickableListView(int width, int height, AdapterView.OnItemClickListener listener) {
        // The listener is attached to the list this call creates, so a later build replaces that
        // list and drops the listener.
        buildListView(width, height);
        listView.setOnItemClickListener(listener);
        return (T) this;
    }

    public final void applyDividerStyle(ListView listView) {
        int dividerHeight;
        // When enabled, the divider takes the theme's separator colour and is 1 dp high on tablets
        // and 0.5 dp elsewhere; when disabled, the divider is removed.
        if (showDivider) {
            listView.setDivider(new ColorDrawable(ThemeUtils.resolveColor(getContext(),
                    com.hz.lib.xui.R.attr.xui_config_color_separator_light)));
            if (com.hz.lib.xui.TabletUtils.isTablet()) {
                dividerHeight = DensityUtils.dip2px(getContext(), 1);
            } else {
                dividerHeight = DensityUtils.dip2px(getContext(), 0.5f);
            }
            listView.setDividerHeight(dividerHeight);
        } else {
            listView.setDivider(null);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }
}
