package com.hz.lib.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * XUI's popup over an expandable list.
 */
public class XUIExpandableListPopup extends XUIPopup {
    /** The list, once one is set. */
    public ExpandableListView listView;
    public ExpandableListAdapter listAdapter;
    public boolean needReverseShowAnim;
    public boolean needReverseDismissAnim;
    public Drawable shadowDrawable;

    public XUIExpandableListPopup(Context context, ExpandableListAdapter adapter) {
        super(context);
        listAdapter = adapter;
    }

    /** Animation style of the window. */
    public XUIExpandableListPopup setAnimStyle(int animStyle) {
        window.setAnimationStyle(animStyle);
        return this;
    }

    public XUIExpandableListPopup setNeedReverseShowAnim(boolean needReverseShowAnim) {
        this.needReverseShowAnim = needReverseShowAnim;
        return this;
    }

    public XUIExpandableListPopup setNeedReverseDismissAnim(boolean needReverseDismissAnim) {
        this.needReverseDismissAnim = needReverseDismissAnim;
        return this;
    }

    public XUIExpandableListPopup setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        return this;
    }

    /** Background of the window behind the list. */
    public XUIExpandableListPopup setShadowBackgroundDrawable(Drawable shadowBackgroundDrawable) {
        window.setBackgroundDrawable(shadowBackgroundDrawable);
        return this;
    }

    /** Selects a child (its group expanded) in the list, once there is one. */
    public XUIExpandableListPopup setSelectedChild(int groupPosition, int childPosition) {
        if (listView != null) {
            listView.setSelectedChild(groupPosition, childPosition, true);
        }
        return this;
    }

    public XUIExpandableListPopup setSelectedGroup(int groupPosition) {
        if (listView != null) {
            listView.setSelectedGroup(groupPosition);
        }
        return this;
    }

    public ExpandableListAdapter getAdapter() {
        return listAdapter;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        window.dismiss();
    }
}
