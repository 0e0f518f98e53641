/*
 * Builds a tab item view for a HomeTabInfo, laid out to share a horizontal row equally with other
 * tabs.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabViewFactory {

	public TabHost tabHost;

	public View createTabView(Context context,HomeTabInfo item) {
		BaseTabItemView view = new BaseTabItemView(context);

		view.bindTabInfo(item);
		// Width 0, height -1 (MATCH_PARENT) and weight 1 split the row's width evenly by weight.
		view.setLayoutParams(new LinearLayout.LayoutParams(
				0, -1, 1));
		return view;
	}

}
