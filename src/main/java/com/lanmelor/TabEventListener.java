/*
 * Forwards a login event to the bookshelf tab, falling back to TabManager's tab when none was
 * given, then merges shelf groups even when no tab exists.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class TabEventListener implements TypedCallback {
        public final NovelBookShelfTab tab;

        public TabEventListener(NovelBookShelfTab tab) {
            this.tab = tab;
        }

        @Override
        public void onEvent(Object payload) {
            AbstractCallback event = (AbstractCallback) payload;
            NovelBookShelfTab t = this.tab;
            if (t != null || (t = TabManager.getInstance().getBookShelfTab()) != null) {
                t.onLoginEvent2(event);
            }
            StatsReporter.mergeShelfGroupOnLogin();
        }
    }
