package com.lanmelor;

import novel.core.app.ui.widget.list.item.ListItem;

/**
 * Reports the chosen list item together with its position in the list.
 */
public interface CommentCallback {
    void onSelected(ListItem item, int position);
}
