package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmelor.ItemLongClickListener;
import com.lanmelor.SortableItem;

/**
 * One entry of the shelf list: shows its item and tells the listener of clicks and long presses.
 */
public abstract class NovelBaseShelfItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /** Told of clicks on the entries of the shelf list. */
    public interface OnItemActionListener {
        void onItemClick(NovelBaseShelfItemView view, SortableItem item);

        void onItemLongClick(NovelBaseShelfItemView view, SortableItem item);
    }

    public SortableItem item;
    public OnItemActionListener listener;
    public ItemLongClickListener longClickListener;

    public NovelBaseShelfItemView(Context context) {
        super(context);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void bind(SortableItem item) {
        this.item = item;
        onBind(item);
    }

    /** Shows item in the entry's views. */
    public abstract void onBind(SortableItem item);

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(this, item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null && longClickListener.onItemLongClick(this, item)) {
            return true;
        }
        if (listener != null) {
            listener.onItemLongClick(this, item);
            return true;
        }
        return false;
    }
}
