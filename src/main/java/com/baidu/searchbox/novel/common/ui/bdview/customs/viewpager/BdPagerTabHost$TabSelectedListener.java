package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

/** The pager host as its tab bar's selection listener: a picked tab moves the host's view pager (TabSelectRunnable). */
public class BdPagerTabHost$TabSelectedListener {
    public final BdPagerTabHost this$0;

    public BdPagerTabHost$TabSelectedListener(BdPagerTabHost host) {
        this.this$0 = host;
    }
}
