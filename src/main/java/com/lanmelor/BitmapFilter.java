package com.lanmelor;

import android.view.View;

public class BitmapFilter {
    private static final BitmapFilter INSTANCE = new BitmapFilter();
    public int filterType;
    public boolean postSelection;
    public Runnable setHeaderState;
    public int smoothScrollBy;
    public Object tailHeight;
    public Object tailInfo;
    public View tailView;

    public void apply() {
    }

    public static BitmapFilter getInstance() {
        return INSTANCE;
    }

    public Object getTailHeight() {
        return tailHeight;
    }

    /** Type 3 is the hidden state (as BrightnessPanel's mode 3). */
    public boolean isShowing() {
        return filterType != 3;
    }

    /** Sets the state as the filter type and applies it. */
    public void setState(int state) {
        setFilterType(state);
        apply();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void showTail(int arg0) {
    }
}
