package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmelor.ResetLayoutRunnable;
import com.lanmelor.TabSelectRunnable;

/**
 * Row of item views that works like an adapter view: a click on an item posts its selection (TabSelectRunnable),
 * then the reset of the pressed state (ResetLayoutRunnable). The selected position is the one its owner commits.
 */
public class AdapterLinearLayout extends LinearLayout {

    /** What an item click is handed to (the tab bar's TabItemClickListener). */
    public interface OnItemClickListener {
    }

    public OnItemClickListener itemClickListener;
    public int selectedPosition = -1;
    public int pressedPosition = -1;
    public View pressedChild;

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public static OnItemClickListener getItemClickListener(AdapterLinearLayout layout) {
        return layout.itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addItemView(View item, LayoutParams params) {
        final int position = getChildCount();
        item.setOnClickListener(v -> {
            pressedChild = v;
            setPressedPosition(position);
            post(new TabSelectRunnable(this, position, v));
            post(new ResetLayoutRunnable(this));
        });
        addView(item, params);
    }

    /** Shows the item at the position as selected. */
    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setPressedPosition(int position) {
        pressedPosition = position;
    }

    public static void clearPressedChild(AdapterLinearLayout layout) {
        if (layout.pressedChild != null) {
            layout.pressedChild.setPressed(false);
            layout.pressedChild = null;
        }
    }
}
