package com.lanmelor;

import reader.engine.core.page.turn.PageTurnMode;

public interface PageView2 {

    void onScroll(int arg0, int arg1, int arg2);

    void onScrollTo(int arg0, int arg1);

    void scrollPage(int arg0, int arg1, PageTurnMode arg2, boolean arg3);
}
