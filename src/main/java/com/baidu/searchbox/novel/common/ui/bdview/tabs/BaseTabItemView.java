package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lanmelor.HomeTabInfo;

/** A home tab indicator showing the tab's title. */
public class BaseTabItemView extends TabItemViewLayout {
    public final TextView titleView;

    public BaseTabItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void bindTabInfo(HomeTabInfo item) {
        titleView.setText(item.title);
        setSelected(item.selected);
    }

    public static TextView getTitleView(BaseTabItemView view) {
        return view.titleView;
    }
}
