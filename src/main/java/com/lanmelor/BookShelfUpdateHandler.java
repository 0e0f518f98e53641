/*
 * Reacts to a bookshelf update count passed as the first argument: it reloads the tab's data, logs
 * the tab's state, updates the refresh header with the count text, and returns null on every path.
 * With host type 2, a visible tab shows any pending shelf-source text as a toast when the count is
 * zero, then clears that text. A hidden tab with a positive count instead triggers a tab change
 * and stores the count text as the pending text, which a later visible update with a zero count
 * shows.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class BookShelfUpdateHandler extends ContextTransform {
    public final NovelBookShelfTab tab;

    public BookShelfUpdateHandler(NovelBookShelfTab novelBookShelfTab) {
        this.tab = novelBookShelfTab;
    }

    @Override
    public ArgsProvider transform(ArgsProvider argsProvider) {
        Object[] argsIn = argsProvider.getArgs();
        try {
            // A non-Integer, null or missing first argument throws here, and the catch block only
            // logs it and returns null.
            int intValue = ((Integer) argsIn[0]).intValue();
            NovelBookShelfTab.loadDataFromDbStatic(this.tab);
            Logger3.logDebug("NovelBookShelfTab", "PageSource=" + this.tab.hostType + ",updateCount=" + intValue + ",isCurrent=" + NovelBookShelfTab.tabVisible + ",DisplayTip=" + NovelBookShelfTab.getShelfSource(this.tab));
            // Applies only when the host type is 2 and the tab is visible.
            if (this.tab.hostType == 2 && NovelBookShelfTab.tabVisible) {
                if (intValue == 0 && !TextUtils.isEmpty(NovelBookShelfTab.getShelfSource(this.tab))) {
                    ToastHelper.makeText(NovelBookShelfTab.getContext(this.tab), NovelBookShelfTab.getShelfSource(this.tab)).show(false);
                }
                NovelBookShelfTab.setShelfSource(this.tab, null);
            }
            NovelBookShelfTab.updateRefreshHeaderStatic(this.tab, true, NovelBookShelfTab.getUpdateCountText(this.tab, intValue));
            if (this.tab.hostType == 2 && intValue > 0 && !NovelBookShelfTab.tabVisible) {
                TabManager.getInstance().onTabChanged("1", 0);
                NovelBookShelfTab.setShelfSource(this.tab, NovelBookShelfTab.getUpdateCountText(this.tab, intValue));
                return null;
            }
            return null;
        } catch (Exception e) {
            Logger3.logErrorWithTag("NovelBookShelfTab", "get task params error" + e.getMessage());
            return null;
        }
    }
}
