package com.lanmelor;

import reader.engine.core.page.turn.PageTurnMode;

public interface PageView2 {

    void onScroll(int x, int y, int speed);

    void onScrollTo(int x, int y);

    void scrollPage(int x, int y, PageTurnMode mode, boolean isArrow);
}
