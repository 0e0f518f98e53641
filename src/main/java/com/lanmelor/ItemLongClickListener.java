package com.lanmelor;

import android.view.View;

/**
 * Long press on an entry of the shelf list.
 */
public interface ItemLongClickListener {
    boolean onItemLongClick(View view, SortableItem item);
}
