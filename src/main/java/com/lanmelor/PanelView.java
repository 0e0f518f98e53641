package com.lanmelor;

import android.widget.LinearLayout;

/** What a panel shows: whether it is visible, finished or enabled, its title and its container. */
public interface PanelView {
    boolean isVisible();

    boolean isFinished();

    String getTitle();

    LinearLayout getContainer();

    boolean isEnabled();
}
