package com.lanmelor;

import android.view.View;

/**
 * Click on a toolbar item; returns whether the click was handled.
 */
public interface ItemClickListener {
    boolean onItemClick(View view, ChannelConfig item);
}
