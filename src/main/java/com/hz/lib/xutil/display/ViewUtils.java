package com.hz.lib.xutil.display;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View measurements.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The height the list needs to show all its rows and dividers. */
    public static int getListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(0, listView.getWidth()), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
    }
}
