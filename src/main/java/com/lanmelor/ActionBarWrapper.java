/*
 * Implements ActionBarContract; the constructor accepts a NovelActionBar and stores nothing.
 */
package com.lanmelor;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;

public class ActionBarWrapper implements ActionBarContract {
    public ActionBarWrapper(NovelActionBar novelActionBar) {
    }
}
