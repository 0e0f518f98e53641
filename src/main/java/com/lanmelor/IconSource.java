package com.lanmelor;

import android.view.View;

/**
 * A page's own handling of toolbar item clicks; returns true when the click was consumed.
 */
public interface IconSource {
    boolean onToolbarItemClick(View view, ChannelConfig item);
}
