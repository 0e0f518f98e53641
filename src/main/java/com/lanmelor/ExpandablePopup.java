/*
 * Wraps an XUI expandable-list popup around an ExpandableAdapter built from groups. Child clicks
 * on its list view become ChildClickListener calls that receive the adapter, the clicked group and
 * both positions, and the popup can be dismissed afterwards. The type parameter lets every
 * overridden setter return the caller's own subclass, so configuration calls can be chained.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.hz.lib.xui.widget.popupwindow.popup.XUIExpandableListPopup;

import java.util.List;

public class ExpandablePopup<T extends ExpandablePopup> extends XUIExpandableListPopup {
    public ExpandablePopup(Context context, ExpandableGroup... groups) {
        this(context, new ExpandableAdapter(groups));
    }

    public ExpandablePopup(Context context, List<ExpandableGroup> groups) {
        this(context, new ExpandableAdapter(groups));
    }

    public ExpandablePopup(Context context, ExpandableAdapter adapter) {
        super(context, adapter);
    }

    /**
     * Always dismisses after a child click, and returns the base popup type, so chaining after it
     * loses the subclass type.
     */
    public XUIExpandableListPopup withChildClickListener(final ChildClickListener listener) {
        setOnChildClickListener(true, listener);
        return this;
    }

    /**
     * Selects the given child first, then installs a dismissing click listener.
     */
    public T withPositionAndListener(int groupPosition, int childPosition, ChildClickListener listener) {
        setSelectedChild(groupPosition, childPosition);
        withChildClickListener(listener);
        return (T) this;
    }

    public T withSelectionAndListener(int position, ChildClickListener listener) {
        setSelectedGroup(position);
        withChildClickListener(listener);
        return (T) this;
    }

    /**
     * Does nothing while listView is null, so clicks stay unhandled if it is called at that point;
     * a later call replaces any earlier listener on the view.
     */
    public T setOnChildClickListener(boolean dismiss, final ChildClickListener listener) {
        ExpandableListView expandableListView = listView;
        if (expandableListView != null) {
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    if (listener != null) {
                        // The group is read from the adapter at click time, so it reflects the
                        // adapter's current contents; groupPosition 2 yields that adapter's third
                        // group.
                        listener.onChildClick2(getAdapter(), getAdapter().getGroup(groupPosition), groupPosition, childPosition);
                    }
                    if (dismiss) {
                        dismiss();
                    }
                    // Returning false tells ExpandableListView the click was not handled, even
                    // after the listener ran.
                    return false;
                }
            });
            return (T) this;
        }
        return (T) this;
    }

    @Override
    public T setAnimStyle(int animStyle) {
        super.setAnimStyle(animStyle);
        return (T) this;
    }

    @Override
    public T setNeedReverseShowAnim(boolean needReverseShowAnim) {
        super.setNeedReverseShowAnim(needReverseShowAnim);
        return (T) this;
    }

    @Override
    public T setNeedReverseDismissAnim(boolean needReverseDismissAnim) {
        super.setNeedReverseDismissAnim(needReverseDismissAnim);
        return (T) this;
    }

    @Override
    public T setShadowDrawable(Drawable shadowDrawable) {
        super.setShadowDrawable(shadowDrawable);
        return (T) this;
    }

    @Override
    public T setShadowBackgroundDrawable(Drawable shadowBackgroundDrawable) {
        super.setShadowBackgroundDrawable(shadowBackgroundDrawable);
        return (T) this;
    }

    @Override
    public T setSelectedChild(int groupPosition, int childPosition) {
        super.setSelectedChild(groupPosition, childPosition);
        return (T) this;
    }

    @Override
    public T setSelectedGroup(int groupPosition) {
        super.setSelectedGroup(groupPosition);
        return (T) this;
    }

    @Override
    public ExpandableAdapter getAdapter() {
        // The cast holds for adapters passed through these constructors; any other listAdapter
        // makes it throw ClassCastException.
        return (ExpandableAdapter) listAdapter;
    }

    public interface ChildClickListener {
        void onChildClick2(ExpandableAdapter adapter, ExpandableGroup group, int groupPosition, int childPosition);
    }
}
