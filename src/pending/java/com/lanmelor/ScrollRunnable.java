package com.lanmelor;

import app.view.scroll.ShiftTouchListView;

public class ScrollRunnable {

    public ScrollRunnable(ShiftTouchListView arg0, float arg1) {
    }
}
