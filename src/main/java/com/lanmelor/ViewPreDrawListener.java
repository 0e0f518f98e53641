package com.lanmelor;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * Once the VIP bubble is laid out, its page area gets the bubble's full width.
 */
public class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NovelVipChargeView view;
    public final ViewGroup contentView;

    public ViewPreDrawListener(NovelVipChargeView view, ViewGroup contentView) {
        this.view = view;
        this.contentView = contentView;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null && params.width != view.getWidth()) {
            params.width = view.getWidth();
            contentView.setLayoutParams(params);
        }
        return true;
    }
}
