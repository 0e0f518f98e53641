package com.lanmelor;

/**
 * A page that can be closed by swiping back.
 */
public interface SwipeBackPage {
    boolean isSwipeBackEnabled();

    void setSwipeBackEnabled(boolean enabled);
}
