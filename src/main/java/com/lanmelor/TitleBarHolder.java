package com.lanmelor;

import com.baidu.searchbox.ui.BdActionBar;

/** A page's title bar, whose title template (dark or white text) can be switched. */
public class TitleBarHolder {
    public BdActionBar title;
}
