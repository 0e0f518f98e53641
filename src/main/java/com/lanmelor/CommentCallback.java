/*
 * Callback that hands back a selected list item with its position.
 */
package com.lanmelor;


public interface CommentCallback {
    void onSelected(ListItem item, int position);
}
