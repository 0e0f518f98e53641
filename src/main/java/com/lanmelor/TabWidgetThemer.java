/*
 * Night-mode subscriber that recolors the tab widget's divider paint from the current skin color,
 * then asks the widget to lay out and redraw again.
 */
package com.lanmelor;

import android.graphics.Paint;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeTabWidget;

public class TabWidgetThemer implements Subscriber {
    public final HomeTabWidget tabWidget;

    public TabWidgetThemer(HomeTabWidget tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        Paint paint = this.tabWidget.dividerPaint;
        // Without a divider paint nothing is recolored or redrawn. The nightMode value itself is
        // never read.
        if (paint != null) {
            paint.setColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.novel_color_e6e6e6));
            this.tabWidget.requestLayout();
            this.tabWidget.invalidate();
        }
    }
}
