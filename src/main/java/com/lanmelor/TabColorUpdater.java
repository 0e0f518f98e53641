/*
 * Animator listener that copies each animated integer value onto a tab item's title view as its
 * text color.
 */
package com.lanmelor;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTabItemView tabItemView;

    public TabColorUpdater(BaseTabItemView view) {
        this.tabItemView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // If the tab has no title view, the frame's color is dropped without error.
        if (BaseTabItemView.getTitleView(tabItemView) != null) {
            BaseTabItemView.getTitleView(tabItemView).setTextColor(((Integer) animation.getAnimatedValue()).intValue());
        }
    }

}
