/*
 * Holds one item's title text, icon and two layout containers for the adapter to fill.
 */
package com.lanmelor;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder {
    public TextView title;
    public LinearLayout container;
    public ImageView icon;
    public LinearLayout detailContainer;

    public ItemViewHolder(PageAdapter adapter) {
    }
}
