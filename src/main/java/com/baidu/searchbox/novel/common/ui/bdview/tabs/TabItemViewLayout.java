package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A tab indicator that also tells an extra listener of its taps (the tab host keeps its own). */
public class TabItemViewLayout extends LinearLayout {
    public View.OnClickListener extraTabClickListener;

    public TabItemViewLayout(Context context) {
        super(context);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExtraTabClickListener(View.OnClickListener listener) {
        extraTabClickListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (extraTabClickListener != null) {
            extraTabClickListener.onClick(this);
        }
        return handled;
    }
}
